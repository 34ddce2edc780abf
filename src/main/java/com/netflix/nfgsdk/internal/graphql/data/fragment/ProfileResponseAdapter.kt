/*
 * Converts a GraphQL profile object between JSON and the ProfileFields model, in both directions,
 * with one stateless adapter object per nested selection. Each fromJson loops over the object's
 * field names, stores matched values in local variables and builds the model once the loop ends.
 * Each toJson writes every field in a fixed order, nulls included. Nested objects go through obj()
 * and nullable() wrappers, and obj() opens and closes the braces for them. The two adapters that
 * branch on __typename read the same object more than once by rewinding the reader, so their
 * callers wrap them with obj(true), which buffers the object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as Profile

/**
 * The adapters hold no state apart from their constant name lists, so one shared instance of each
 * can serve any number of reads and writes.
 */
object ProfileResponseAdapter {

   /**
    * Top-level adapter for the profile. It never calls beginObject or endObject, so whoever calls
    * it must already have the reader or writer inside the profile's object.
    */
   object ProfileAdapter : Adapter<Profile> {
      /**
       * Each field has a nullable local that starts as null. A field missing from the JSON
       * therefore stays null, and if a name repeats, the value read last is kept.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile {
         var _guid: String? = null
         var _userId: String? = null
         var _name: String? = null
         var _isAccountOwner: Boolean? = null
         var _isKids: Boolean? = null
         var _isPinLocked: Boolean? = null
         var _primaryLanguage: String? = null
         var _avatar: Profile.Avatar? = null
         var _publicIdentity: Profile.PublicIdentity? = null
         var _publicIdentityConfiguration: Profile.PublicIdentityConfiguration? = null
         var _ngpPlayer: Profile.NgpPlayer? = null
         // selectName gives the index of the next field name found in RESPONSE_NAMES; any result
         // not matched by a branch ends the loop and leads to building the model.
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // guid and userId go through the non-null StringAdapter, because the model requires
               // them; the other scalar fields accept JSON null.
               0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
               2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               3 -> _isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               4 -> _isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               5 -> _isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
               6 -> _primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // For nested objects, nullable() turns a JSON null into a Kotlin null, and obj()
               // handles the object's own braces around the inner adapter.
               7 -> _avatar = AvatarAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
               8 -> _publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
               // obj(true) buffers this object because PublicIdentityConfigurationAdapter rewinds
               // the reader to read it again for each inline fragment; an unbuffered stream could
               // not be rewound.
               9 -> _publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
               10 -> _ngpPlayer = NgpPlayerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // The !! calls throw NullPointerException if guid or userId never appeared, so a response
         // without them fails here rather than producing a partial profile.
         return Profile(_guid!!, _userId!!, _name, _isAccountOwner, _isKids, _isPinLocked, _primaryLanguage, _avatar, _publicIdentity, _publicIdentityConfiguration, _ngpPlayer)
      }

      /**
       * Writes all eleven fields in the same order as RESPONSE_NAMES, emitting explicit nulls for
       * absent optional values instead of leaving them out.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile) {
         writer.name("guid")
         StringAdapter.toJson(writer, customScalarAdapters, value.guid)
         writer.name("userId")
         StringAdapter.toJson(writer, customScalarAdapters, value.userId)
         writer.name("name")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
         writer.name("isAccountOwner")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
         writer.name("isKids")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
         writer.name("isPinLocked")
         NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
         writer.name("primaryLanguage")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
         writer.name("avatar")
         AvatarAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
         writer.name("publicIdentity")
         PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
         writer.name("publicIdentityConfiguration")
         PublicIdentityConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.publicIdentityConfiguration)
         writer.name("ngpPlayer")
         NgpPlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
      }

      /**
       * The branch numbers in fromJson are positions in this list, so any reordering must be made
       * in both places; for example, "isKids" is at index 4 and is handled by branch 4.
       */
      private val RESPONSE_NAMES = listOf("guid", "userId", "name", "isAccountOwner", "isKids", "isPinLocked", "primaryLanguage", "avatar", "publicIdentity", "publicIdentityConfiguration", "ngpPlayer")
   }

   /**
    * Reads and writes the avatar object, whose only field is an optional url.
    */
   object AvatarAdapter : Adapter<Profile.Avatar> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.Avatar {
         var _url: String? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         // If url is absent or null, the Avatar is still built, holding a null url.
         return Profile.Avatar(_url)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.Avatar) {
         writer.name("url")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      }

      private val RESPONSE_NAMES = listOf("url")
   }

   /**
    * Reads and writes the public identity object, which wraps an optional handle read by
    * HandleAdapter.
    */
   object PublicIdentityAdapter : Adapter<Profile.PublicIdentity> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.PublicIdentity {
         var _handle: Profile.Handle? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // The handle is a plain object without __typename branching, so obj() without
               // buffering is enough here.
               0 -> _handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         return Profile.PublicIdentity(_handle)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.PublicIdentity) {
         writer.name("handle")
         HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
      }

      private val RESPONSE_NAMES = listOf("handle")
   }

   /**
    * Reads an object whose contents depend on its __typename. It reads the type name first, then
    * reads the whole object again with each inline-fragment adapter whose type matches, and it
    * leaves the other fragment null.
    */
   object PublicIdentityConfigurationAdapter : Adapter<Profile.PublicIdentityConfiguration> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.PublicIdentityConfiguration {
         var typename: String? = null

         // This first pass looks only for __typename; selectName's result for every other name
         // ends the loop, and the fields it passed over are read again after the rewind.
         __root@ while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
               0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@__root
            }
         }

         // Without a type name no fragment can be chosen, so reading fails with
         // IllegalStateException instead of returning an object whose fragments are all null.
         if (typename == null) {
            throw IllegalStateException("__typename was not found")
         }
         // __typename picks the inline fragments to read; the reader is rewound before each one
         reader.rewind()
         var upiConfiguration: Profile.OnUPIConfiguration? = null
         // The check compares typename with the fragment's type. For example, "UPIConfiguration"
         // fills onUPIConfiguration and leaves onFeatureUnavailable null; an unlisted name such as
         // "Other" leaves both null.
         if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
            upiConfiguration = OnUPIConfigurationAdapter.fromJson(reader, customScalarAdapters)
         }
         // The first fragment adapter has consumed fields, so the reader goes back to the start of
         // the object before the second fragment is read.
         reader.rewind()
         var featureUnavailable: Profile.OnFeatureUnavailable? = null
         if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
            featureUnavailable = OnFeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
         }

         // Keeps the raw typename along with the fragments, so toJson can write it back even when
         // neither fragment matched.
         return Profile.PublicIdentityConfiguration(typename, upiConfiguration, featureUnavailable
         )
       }

      /**
       * Writes __typename and then the fields of each fragment that is present, directly into the
       * same JSON object, so the output is flat and has no nested fragment objects.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.PublicIdentityConfiguration) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         if (value.onUPIConfiguration != null) {
            OnUPIConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIConfiguration)
         }
         if (value.onFeatureUnavailable != null) {
            OnFeatureUnavailableAdapter.toJson(writer, customScalarAdapters, value.onFeatureUnavailable)
         }
      }

      private val RESPONSE_NAMES = listOf("__typename")
   }

   /**
    * Reads the fields of the UPIConfiguration inline fragment from the object that is already
    * open.
    */
   object OnUPIConfigurationAdapter : Adapter<Profile.OnUPIConfiguration> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.OnUPIConfiguration {
         var _handleConfiguration: Profile.HandleConfiguration? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // HandleConfiguration also branches on __typename and rewinds, so it needs the
               // buffered obj(true) wrapper just as PublicIdentityConfiguration does in
               // ProfileAdapter.
               0 -> _handleConfiguration = HandleConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         return Profile.OnUPIConfiguration(_handleConfiguration)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.OnUPIConfiguration) {
         writer.name("handleConfiguration")
         HandleConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
      }

      private val RESPONSE_NAMES = listOf("handleConfiguration")
   }

   /**
    * Reads the FeatureUnavailable inline fragment, whose only field is an optional reason.
    */
   object OnFeatureUnavailableAdapter : Adapter<Profile.OnFeatureUnavailable> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.OnFeatureUnavailable {
         var _reason: String? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         return Profile.OnFeatureUnavailable(_reason)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.OnFeatureUnavailable) {
         writer.name("reason")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      }

      private val RESPONSE_NAMES = listOf("reason")
   }

   /**
    * Same two-pass scheme as PublicIdentityConfigurationAdapter: it reads __typename, rewinds, and
    * then reads whichever of the UPIHandleConfiguration or FeatureConfigurationUnavailable
    * fragments matches.
    */
   object HandleConfigurationAdapter : Adapter<Profile.HandleConfiguration> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.HandleConfiguration {
         var typename: String? = null

         __root@ while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
               0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@__root
            }
         }

         if (typename == null) {
            throw IllegalStateException("__typename was not found")
         }
         // __typename picks the inline fragments to read; the reader is rewound before each one
         reader.rewind()
         var upiHandleConfiguration: Profile.OnUPIHandleConfiguration? = null
         // For example, a typename of "FeatureConfigurationUnavailable" skips this branch and
         // fills only the second fragment after the rewind that follows.
         if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
            upiHandleConfiguration = OnUPIHandleConfigurationAdapter.fromJson(reader, customScalarAdapters)
         }
         reader.rewind()
         var featureConfigurationUnavailable: Profile.OnFeatureConfigurationUnavailable? = null
         if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
            featureConfigurationUnavailable = OnFeatureConfigurationUnavailableAdapter.fromJson(reader, customScalarAdapters)
         }

         return Profile.HandleConfiguration(typename, upiHandleConfiguration, featureConfigurationUnavailable
         )
       }

      /**
       * As with PublicIdentityConfiguration, the fields of present fragments are flattened into
       * one object after __typename.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.HandleConfiguration) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         if (value.onUPIHandleConfiguration != null) {
            OnUPIHandleConfigurationAdapter.toJson(writer, customScalarAdapters, value.onUPIHandleConfiguration)
         }
         if (value.onFeatureConfigurationUnavailable != null) {
            OnFeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters, value.onFeatureConfigurationUnavailable)
         }
      }

      private val RESPONSE_NAMES = listOf("__typename")
   }

   /**
    * Reads the UPIHandleConfiguration fragment: optional length bounds and an optional pattern,
    * plus one required flag.
    */
   object OnUPIHandleConfigurationAdapter : Adapter<Profile.OnUPIHandleConfiguration> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.OnUPIHandleConfiguration {
         var _handleMinLength: Int? = null
         var _handleMaxLength: Int? = null
         var _handlePattern: String? = null
         var _isHandleRequired: Boolean? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // The length bounds use NullableIntAdapter, so a JSON null or a missing key leaves
               // the bound null.
               0 -> _handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
               1 -> _handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
               2 -> _handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // isHandleRequired is read with the non-null BooleanAdapter, so a JSON null for it
               // fails here.
               3 -> _isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         // If isHandleRequired never appeared, the !! throws NullPointerException; the other three
         // fields may stay null.
         return Profile.OnUPIHandleConfiguration(_handleMinLength, _handleMaxLength, _handlePattern, _isHandleRequired!!)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.OnUPIHandleConfiguration) {
         writer.name("handleMinLength")
         NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMinLength)
         writer.name("handleMaxLength")
         NullableIntAdapter.toJson(writer, customScalarAdapters, value.handleMaxLength)
         writer.name("handlePattern")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.handlePattern)
         writer.name("isHandleRequired")
         BooleanAdapter.toJson(writer, customScalarAdapters, value.isHandleRequired)
      }

      /**
       * Indices 0 to 3 match the branches above, and the order is also the order toJson writes in.
       */
      private val RESPONSE_NAMES = listOf("handleMinLength", "handleMaxLength", "handlePattern", "isHandleRequired")
   }

   /**
    * Reads the FeatureConfigurationUnavailable fragment, whose only field is an optional reason
    * string.
    */
   object OnFeatureConfigurationUnavailableAdapter : Adapter<Profile.OnFeatureConfigurationUnavailable> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.OnFeatureConfigurationUnavailable {
         var _reason: String? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         return Profile.OnFeatureConfigurationUnavailable(_reason)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.OnFeatureConfigurationUnavailable) {
         writer.name("reason")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.reason)
      }

      private val RESPONSE_NAMES = listOf("reason")
   }

   /**
    * Reads the ngpPlayer object, in which all three fields are required strings.
    */
   object NgpPlayerAdapter : Adapter<Profile.NgpPlayer> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.NgpPlayer {
         var _id: String? = null
         var _languageSelectedForGame: String? = null
         var _languageSelectedForNetflixUI: String? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
               1 -> _languageSelectedForGame = StringAdapter.fromJson(reader, customScalarAdapters)
               2 -> _languageSelectedForNetflixUI = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         // Each !! throws NullPointerException if its field was missing, so the object is built
         // only when id and both language values are present.
         return Profile.NgpPlayer(_id!!, _languageSelectedForGame!!, _languageSelectedForNetflixUI!!)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.NgpPlayer) {
         writer.name("id")
         StringAdapter.toJson(writer, customScalarAdapters, value.id)
         writer.name("languageSelectedForGame")
         StringAdapter.toJson(writer, customScalarAdapters, value.languageSelectedForGame)
         writer.name("languageSelectedForNetflixUI")
         StringAdapter.toJson(writer, customScalarAdapters, value.languageSelectedForNetflixUI)
      }

      private val RESPONSE_NAMES = listOf("id", "languageSelectedForGame", "languageSelectedForNetflixUI")
   }

   /**
    * Reads and writes the handle object, whose only field is an optional fullHandle string.
    */
   object HandleAdapter : Adapter<Profile.Handle> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.Handle {
         var _fullHandle: String? = null
         loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> _fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               else -> break@loop
            }
         }
         // A missing or null fullHandle gives a Handle holding null rather than a null Handle; a
         // null Handle comes only from the nullable() wrapper in PublicIdentityAdapter.
         return Profile.Handle(_fullHandle)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.Handle) {
         writer.name("fullHandle")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
      }

      private val RESPONSE_NAMES = listOf("fullHandle")
   }
}
