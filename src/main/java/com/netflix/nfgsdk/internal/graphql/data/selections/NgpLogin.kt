/*
 * Describes the ngpLogin field, which sends the credentials and recaptchaResult variables as
 * arguments of the same names and returns a nullable result in one of two shapes. The reader takes
 * __typename from the result and applies whichever of the LoginSuccess and LoginFailure fragments
 * lists it in possibleTypes. Success leads to a non-null account, which is itself gated on
 * __typename Account before OwnerProfilesSelections is applied. Failure yields a cause and
 * __typename. Leaf lists sit above the lists that nest them, because object properties initialize
 * top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.OwnerProfilesSelections
import com.netflix.nfgsdk.internal.graphql.data.models.Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.LoginOutcome as NgpLoginResult

object NgpLogin {
  /**
   * Applied inside account. If the account's __typename is not Account, only __typename is read
   * and OwnerProfilesSelections is skipped.
   */
  private val accountSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "Account",
                  possibleTypes = listOf("Account")
              )
              .selections(OwnerProfilesSelections.selections)
              .build(),
      )

  /**
   * account is marked non-null, so every LoginSuccess result is expected to carry an account.
   */
  private val accountField: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "account",
                  type = Account.type.notNull()
              )
              .selections(accountSelections)
              .build(),
      )

  /**
   * cause is a non-null LoginFailureCause value with no sub-selections. __typename appears both
   * here and in loginSelections, and both entries name the same response field.
   */
  private val loginFailureSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "cause",
                  type = LoginFailureCause.type.notNull()
              )
              .build(),
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
      )

  /**
   * For example, a __typename of LoginFailure selects cause, while a __typename matching neither
   * fragment leaves only __typename.
   */
  private val loginSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "__typename",
                  type = GraphQLString.type.notNull()
              )
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "LoginSuccess",
                  possibleTypes = listOf("LoginSuccess")
              )
              .selections(accountField)
              .build(),
          CompiledFragment.Builder(
                  typeCondition = "LoginFailure",
                  possibleTypes = listOf("LoginFailure")
              )
              .selections(loginFailureSelections)
              .build(),
      )

  val ngpLogin: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
                  name = "ngpLogin",
                  type = NgpLoginResult.type
              )
              .arguments(
                  listOf(
                      CompiledArgument(
                          name = "credentials",
                          value = CompiledVariable("credentials")
                      ),
                      CompiledArgument(
                          name = "recaptchaResult",
                          value = CompiledVariable("recaptchaResult")
                      ),
                  )
              )
              .selections(loginSelections)
              .build(),
      )
}
