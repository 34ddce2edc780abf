/*
 * Reads and writes the JSON of a login configuration result. Data holds an optional configuration
 * object and an optional list of countries, and each nested object has its own adapter, which Data
 * reaches through obj(), list() and nullable() wrappers. Every fromJson loops over the object's
 * fields and routes each one by its index in RESPONSE_NAMES to a local. It then enforces required
 * fields with !! and builds the result. Every toJson writes each field name and value in a fixed
 * order, writing null for absent optional values.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

class NgpLoginConfigurationQueryAdapters {
  /**
   * Both fields are optional, so a response carrying neither of them yields a Data with two nulls
   * rather than an error.
   */
  object Data : Adapter<NgpLoginConfigurationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
      var _ngpLoginConfiguration: NgpLoginConfigurationQuery.NgpLoginConfiguration? = null
      var _countries: List<NgpLoginConfigurationQuery.Country>? = null
      while (true) {
        // Fields are matched by name, not by position: for
        // {"countries":[],"ngpLoginConfiguration":null} selectName returns 1 and then 0, and any
        // result other than 0 or 1 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter in the braces of a JSON object, and nullable() turns a
          // JSON null into a Kotlin null before the nested adapter is reached.
          0 -> _ngpLoginConfiguration = NgpLoginConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null, because its elements are read through obj() with
          // no nullable() wrapper of their own.
          1 -> _countries = CountryAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginConfigurationQuery.Data(_ngpLoginConfiguration, _countries)
    }

    /**
     * Both names are written even when a value is null, so the output always has both keys, and
     * the reader above treats a missing key and an explicit null alike.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
      writer.name("ngpLoginConfiguration")
      NgpLoginConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpLoginConfiguration)

      writer.name("countries")
      CountryAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
    }

    /**
     * The position of each name in this list is the number its when branch in fromJson matches, so
     * adding or reordering a name means changing the branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "ngpLoginConfiguration",
      "countries",
    )
  }

  object NgpLoginConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.NgpLoginConfiguration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.NgpLoginConfiguration {
      var _flowKey: String? = null
      var _recaptchaConfiguration: NgpLoginConfigurationQuery.RecaptchaConfiguration? = null
      var _userLoginId: NgpLoginConfigurationQuery.UserLoginId? = null
      var _password: NgpLoginConfigurationQuery.Password? = null
      var _customerSupport: NgpLoginConfigurationQuery.CustomerSupport? = null
      while (true) {
        // A repeated field name overwrites the earlier value, since each branch simply assigns its
        // local.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _flowKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _recaptchaConfiguration = RecaptchaConfigurationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _userLoginId = UserLoginIdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _password = PasswordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _customerSupport = CustomerSupportAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // flowKey is the only required field at this level: if it never appeared, !! throws and the
      // whole read fails, while the four nested objects are left null when absent.
      return NgpLoginConfigurationQuery.NgpLoginConfiguration(
        flowKey = _flowKey!!,
        recaptchaConfiguration = _recaptchaConfiguration,
        userLoginId = _userLoginId,
        password = _password,
        customerSupport = _customerSupport,
      )
    }

    /**
     * Writes the five fields in the order of RESPONSE_NAMES, and each nested object goes through
     * the same obj().nullable() wrapper used for reading, so a null is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.NgpLoginConfiguration) {
      writer.name("flowKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)

      writer.name("recaptchaConfiguration")
      RecaptchaConfigurationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfiguration)

      writer.name("userLoginId")
      UserLoginIdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoginId)

      writer.name("password")
      PasswordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.password)

      writer.name("customerSupport")
      CustomerSupportAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.customerSupport)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "flowKey",
      "recaptchaConfiguration",
      "userLoginId",
      "password",
      "customerSupport",
    )
  }

  /**
   * Reads each element of the countries list, in which only code is required.
   */
  object CountryAdapter : Adapter<NgpLoginConfigurationQuery.Country> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Country {
      var _phoneCodePrefix: String? = null
      var _code: String? = null
      var _name: NgpLoginConfigurationQuery.Name? = null
      while (true) {
        // Example: {"code":"US","phoneCodePrefix":null} gives index 1, then 0, then ends, so code
        // becomes "US", phoneCodePrefix is null, and name stays null because it never appeared.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _phoneCodePrefix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A country without code makes !! throw, and that exception propagates out of the list
      // adapter and Data.fromJson, so one bad element fails the whole result.
      return NgpLoginConfigurationQuery.Country(
        phoneCodePrefix = _phoneCodePrefix,
        code = _code!!,
        name = _name,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Country) {
      writer.name("phoneCodePrefix")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneCodePrefix)

      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("name")
      NameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "phoneCodePrefix",
      "code",
      "name",
    )
  }

  /**
   * Both fields are required: siteKey as a string and timeoutMs as a non-nullable integer.
   */
  object RecaptchaConfigurationAdapter : Adapter<NgpLoginConfigurationQuery.RecaptchaConfiguration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.RecaptchaConfiguration {
      var _siteKey: String? = null
      var _timeoutMs: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _siteKey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeoutMs = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"siteKey":"k"} leaves _timeoutMs null, so the second !! throws even though
      // siteKey was read, because the parent's nullable() wrapper only covers the whole object
      // being null.
      return NgpLoginConfigurationQuery.RecaptchaConfiguration(
        siteKey = _siteKey!!,
        timeoutMs = _timeoutMs!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.RecaptchaConfiguration) {
      writer.name("siteKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.siteKey)

      writer.name("timeoutMs")
      IntAdapter.toJson(writer, customScalarAdapters, value.timeoutMs)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "siteKey",
      "timeoutMs",
    )
  }

  /**
   * Every field here is optional, so an empty object {} yields a UserLoginId with three nulls, and
   * no range or consistency check is made on the values read.
   */
  object UserLoginIdAdapter : Adapter<NgpLoginConfigurationQuery.UserLoginId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.UserLoginId {
      var _minLength: Int? = null
      var _maxLength: Int? = null
      var _validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON null and returns null instead of failing, unlike the
          // IntAdapter used for timeoutMs.
          0 -> _minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginConfigurationQuery.UserLoginId(
        minLength = _minLength,
        maxLength = _maxLength,
        validationPattern = _validationPattern,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.UserLoginId) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)

      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)

      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "minLength",
      "maxLength",
      "validationPattern",
    )
  }

  /**
   * Same shape and reading rules as UserLoginIdAdapter, but it builds a Password, and the two
   * share no code, so a change to one does not affect the other.
   */
  object PasswordAdapter : Adapter<NgpLoginConfigurationQuery.Password> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Password {
      var _minLength: Int? = null
      var _maxLength: Int? = null
      var _validationPattern: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _minLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _maxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _validationPattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginConfigurationQuery.Password(
        minLength = _minLength,
        maxLength = _maxLength,
        validationPattern = _validationPattern,
      )
    }

    /**
     * Nulls are written explicitly, so a Password read from {} is written back as three keys with
     * null values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Password) {
      writer.name("minLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minLength)

      writer.name("maxLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLength)

      writer.name("validationPattern")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.validationPattern)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "minLength",
      "maxLength",
      "validationPattern",
    )
  }

  /**
   * Reads one optional string, so a missing or null phoneNumber gives a CustomerSupport whose
   * phoneNumber is null.
   */
  object CustomerSupportAdapter : Adapter<NgpLoginConfigurationQuery.CustomerSupport> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.CustomerSupport {
      var _phoneNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginConfigurationQuery.CustomerSupport(
        phoneNumber = _phoneNumber,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.CustomerSupport) {
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "phoneNumber",
    )
  }

  /**
   * Reads a country's name object, which holds one optional string under the key value.
   */
  object NameAdapter : Adapter<NgpLoginConfigurationQuery.Name> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Name {
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginConfigurationQuery.Name(
        value = _value,
      )
    }

    /**
     * Here value is the Name being written and value.value is its string field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Name) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * As in every adapter here, selectName matches against this list, so each key must be spelled
     * exactly as it appears in the response.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "value",
    )
  }
}
