/*
 * Runs every data-layer operation through one table-driven test. For each Case, serializeVariables
 * writes into a MapJsonWriter, and the resulting map must equal the expected variables, whose keys
 * must also match the $names declared before the document's first brace. When a reply is given,
 * its first key must be the operation's first root selection, parseJsonResponse must read it
 * without errors, and the case's check walks the parsed Data, usually asserting the chosen union
 * branch and that the other branches are null.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.nfgsdk.internal.graphql.data.b.AndroidSdkConfigParams
import com.netflix.nfgsdk.internal.graphql.data.b.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.b.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementMarkAsReadInput
import com.netflix.nfgsdk.internal.graphql.data.models.AchievementUnlockInput
import com.netflix.nfgsdk.internal.graphql.data.models.LimitsExceededErrorType
import com.netflix.nfgsdk.internal.graphql.data.models.SdkConfigParams
import com.netflix.nfgsdk.internal.graphql.data.models.SubmitStatValueInput
import com.netflix.nfgsdk.internal.graphql.data.models.SyntheticAllocationPayload
import com.netflix.nfgsdk.internal.graphql.data.models.TokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.AppVersionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Every operation of the data layer, as the client sends and reads it: its variables go out under the
 * names its document declares, its selections start at the document's root field, and its response
 * adapter reads a reply of the document's shape into Data, a union picking its branch by __typename.
 * The response adapters whose field names are hidden (mark as read, unlock, logout) are left out.
 */
class OperationsTest {

  /**
   * variables is compared with exact map equality, so it must list every key the operation writes,
   * including explicit nulls; data null means only the variables are checked; check receives the
   * parsed Data and does nothing by default.
   */
  private class Case(
    val operation: Operation<*>,
    val variables: Map<String, Any?>,
    val data: String?,
    val check: (Operation.Data) -> Unit = {},
  )

  /**
   * One leaderboard entry, reused by the current-player case and inside connection; its player
   * carries a public identity with a full handle.
   */
  private val entry =
    """{"__typename":"NGPLeaderboard_Entry","position":1,"rank":2,"statValue":300,"player":{"__typename":"NGPPlayer","id":"p1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}}}"""
  /**
   * A one-edge page wrapping entry, with end cursor e and hasNextPage true, shared by all four
   * paging queries.
   */
  private val connection =
    """{"__typename":"NGPLeaderboard_EntriesConnection","pageInfo":{"__typename":"PageInfo","hasNextPage":true,"hasPreviousPage":false,"startCursor":"s","endCursor":"e"},"edges":[{"node":$entry}]}"""
  /**
   * An account with one profile whose publicIdentityConfiguration has the __typename
   * UPIConfiguration, so only that branch of the union should be filled.
   */
  private val account =
    """{"__typename":"Account","ownerGuid":"o1","profiles":[{"__typename":"Profile","guid":"g1","userId":"u1","name":"Ann","isAccountOwner":true,"isKids":false,"isPinLocked":false,"primaryLanguage":"en","avatar":{"url":"http://a"},"publicIdentity":{"handle":{"fullHandle":"ann#1"}},"publicIdentityConfiguration":{"__typename":"UPIConfiguration","handleConfiguration":{"__typename":"UPIHandleConfiguration","handleMinLength":3,"handleMaxLength":16,"handlePattern":".*","isHandleRequired":true}},"ngpPlayer":{"id":"p1","languageSelectedForGame":"en","languageSelectedForNetflixUI":"en"}}]}"""

  /**
   * Puts connection under the given field name beside the leaderboard's __typename and name, so
   * each paging query can name the field it selects.
   */
  private fun leaderboard(field: String) =
    """{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","$field":$connection}}"""

  /**
   * Reads through the fragment wrappers, pageInfo.pageInfo and node.leaderboardEntry, to the
   * values set in connection and entry: cursor e, rank 2 and handle ann#1.
   */
  private fun checkPage(page: com.netflix.nfgsdk.internal.graphql.data.fragment.Request.LeaderboardEntries?) {
    assertEquals("e", page!!.pageInfo.pageInfo.endCursor)
    val first = page.edges.single().node.leaderboardEntry
    assertEquals(2, first.rank)
    assertEquals("ann#1", first.player.publicUser.publicIdentity!!.handle!!.fullHandle)
  }

  /**
   * Used by both the account refresh and the SSO login, which share the account fields fragment.
   */
  private fun checkAccount(fields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields) {
    val profile = fields.profiles.single().profileFields
    assertEquals("g1", profile.guid)
    assertEquals("http://a", profile.avatar!!.url)
    // Each nested union level picks its branch from the reply's __typename: UPIConfiguration, then
    // UPIHandleConfiguration.
    assertEquals(16, profile.publicIdentityConfiguration!!.onUPIConfiguration!!.handleConfiguration!!
      .onUPIHandleConfiguration!!.handleMaxLength)
    // The unused branch of the same union stays null.
    assertNull(profile.publicIdentityConfiguration!!.onFeatureUnavailable)
  }

  /**
   * Cases may repeat an operation to cover several union branches, as GetAggregatedStatValueQuery
   * and LeaderboardInfoQuery do.
   */
  private val cases = listOf(
    Case(AchievementsQuery(), emptyMap(),
      """{"ngpAchievements":[{"__typename":"NGPAchievement","name":"a1","title":"T","lockedDescription":"l","lockedIconUrl":null,"unlockedDescription":"u","unlockedIconUrl":"http://i","status":{"__typename":"NGPAchievement_Unlocked","unlockedAt":"2024-01-01","markedReadAt":null}},{"__typename":"NGPAchievement","name":"a2","title":"T2","lockedDescription":"l","lockedIconUrl":null,"unlockedDescription":"u","unlockedIconUrl":null,"status":{"__typename":"NGPAchievement_Locked","isHidden":true}}]}""") {
      // The two achievements keep reply order, so the first is the unlocked one and the second the
      // locked one, each with the other status branch null.
      val (unlocked, locked) = (it as AchievementsQuery.Data).ngpAchievements.map { a -> a.achievement.status.achievementStatus }
      assertEquals("2024-01-01", unlocked.onNGPAchievement_Unlocked!!.unlockedAt)
      assertNull(unlocked.onNGPAchievement_Locked)
      assertEquals(true, locked.onNGPAchievement_Locked!!.isHidden)
      assertNull(locked.onNGPAchievement_Unlocked)
    },
    Case(GetAggregatedStatValueQuery("score"), mapOf("aggregatedStatName" to "score"),
      """{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueSuccess","statDefinitionName":"score","aggregatedStatValue":42}}""") {
      val outcome = (it as GetAggregatedStatValueQuery.Data).ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
      // The value is compared through its text, so the assertion doesn't depend on the numeric
      // type the adapter produces.
      assertEquals("42", outcome.onNGPStat_StatValueSuccess!!.aggregatedStatValue.toString())
      assertNull(outcome.onNGPStat_StatValueNotFoundError)
    },
    Case(GetAggregatedStatValueQuery("score"), mapOf("aggregatedStatName" to "score"),
      """{"ngpStat_aggregatedStatValue":{"__typename":"NGPStat_StatValueNotFoundError"}}""") {
      val outcome = (it as GetAggregatedStatValueQuery.Data).ngpStat_aggregatedStatValue!!.aggregatedStatOutcome
      // A branch selecting nothing but __typename still appears, holding the type name.
      assertEquals("NGPStat_StatValueNotFoundError", outcome.onNGPStat_StatValueNotFoundError!!.__typename)
      assertNull(outcome.onNGPStat_StatValueSuccess)
    },
    Case(LeaderboardCurrentPlayerEntryQuery("lb"), mapOf("leaderboardName" to "lb"),
      """{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","currentPlayerEntry":$entry}}""") {
      // A single entry outside a connection is read through the same leaderboardEntry fragment.
      val entry = (it as LeaderboardCurrentPlayerEntryQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.currentPlayerEntry!!.leaderboardEntry!!
      assertEquals(1, entry.position)
      assertEquals("p1", entry.player.publicUser.id)
    },
    Case(LeaderboardInfoQuery("lb"), mapOf("leaderboardName" to "lb"),
      """{"ngpLeaderboard":{"__typename":"NGPLeaderboard","name":"lb","totalPlayerEntries":7}}""") {
      assertEquals(7, (it as LeaderboardInfoQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.totalPlayerEntries)
    },
    Case(LeaderboardInfoQuery("lb"), mapOf("leaderboardName" to "lb"),
      """{"ngpLeaderboard":{"__typename":"NGPLeaderboard_NotFoundError"}}""") {
      // For a not-found reply, __typename keeps the server's name while the NGPLeaderboard branch
      // stays null.
      val leaderboard = (it as LeaderboardInfoQuery.Data).ngpLeaderboard!!
      assertEquals("NGPLeaderboard_NotFoundError", leaderboard.__typename)
      assertNull(leaderboard.onNGPLeaderboard)
    },
    Case(LeaderboardMoreEntriesBackwardQuery("lb", 10, "c1"), mapOf("leaderboardName" to "lb", "last" to 10, "before" to "c1"),
      leaderboard("moreEntries")) {
      // The backward and forward page queries read the same moreEntries field; the forward case
      // passes a null cursor, and its expected variables still hold after as null, so a null
      // argument is written out rather than dropped.
      checkPage((it as LeaderboardMoreEntriesBackwardQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.moreEntries!!.leaderboardEntries)
    },
    Case(LeaderboardMoreEntriesForwardQuery("lb", 5, null), mapOf("leaderboardName" to "lb", "first" to 5, "after" to null),
      leaderboard("moreEntries")) {
      checkPage((it as LeaderboardMoreEntriesForwardQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.moreEntries!!.leaderboardEntries)
    },
    Case(LeaderboardPlayerCenteredEntriesQuery("lb", 3), mapOf("leaderboardName" to "lb", "maxEntries" to 3),
      leaderboard("playerCentricEntries")) {
      checkPage((it as LeaderboardPlayerCenteredEntriesQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.playerCentricEntries!!.leaderboardEntries)
    },
    Case(LeaderboardTopEntriesQuery("lb", 3), mapOf("leaderboardName" to "lb", "maxEntries" to 3),
      leaderboard("topEntries")) {
      checkPage((it as LeaderboardTopEntriesQuery.Data).ngpLeaderboard!!.onNGPLeaderboard!!.topEntries!!.leaderboardEntries)
    },
    Case(NgpLoginConfigurationQuery(), emptyMap(),
      """{"ngpLoginConfiguration":{"flowKey":"fk","recaptchaConfiguration":{"siteKey":"sk","timeoutMs":900},"userLoginId":{"minLength":1,"maxLength":50,"validationPattern":null},"password":{"minLength":4,"maxLength":60,"validationPattern":null},"customerSupport":{"phoneNumber":"555"}},"countries":[{"phoneCodePrefix":"+1","code":"US","name":{"value":"United States"}}]}""") {
      val data = it as NgpLoginConfigurationQuery.Data
      // Nested objects without __typename are read as plain selections; timeoutMs comes back as
      // 900.
      assertEquals(900, data.ngpLoginConfiguration!!.recaptchaConfiguration!!.timeoutMs)
      assertEquals("United States", data.countries!!.single().name!!.value)
    },
    Case(NgpProgressGetSlotIdsQuery(), emptyMap(),
      """{"ngpProgress_slots":[{"slotClientId":"s1","currentSnapshot":{"id":"n1"}}]}""") {
      assertEquals("n1", (it as NgpProgressGetSlotIdsQuery.Data).ngpProgress_slots.single().currentSnapshot.id)
    },
    Case(NgpPublicUsersQuery(listOf("u1", "u2")), mapOf("userIds" to listOf("u1", "u2")),
      """{"ngpPublicUsers":[{"__typename":"NGPPublicUser","id":"u1","publicIdentity":{"__typename":"PublicIdentity","handle":{"fullHandle":"ann#1"}}},{"__typename":"NGPPublicUserNotFoundError","userId":"u2","localizedDescription":{"value":"not found"}}]}""") {
      // Found and missing users arrive in one list, in order; each element fills only its own
      // branch.
      val (found, missing) = (it as NgpPublicUsersQuery.Data).ngpPublicUsers!!
      assertEquals("ann#1", found.onNGPPublicUser!!.publicIdentity!!.handle!!.fullHandle)
      assertNull(found.onNGPPublicUserNotFoundError)
      assertEquals("u2", missing.onNGPPublicUserNotFoundError!!.userId)
      assertNull(missing.onNGPPublicUser)
    },
    Case(NgpSdkConfigQuery(SdkConfigParams(Optional.Present(AndroidSdkConfigParams(memoryInMB = Optional.Present(2048), formFactor = Optional.Present("phone"))))),
      mapOf("params" to mapOf("androidParams" to mapOf("memoryInMB" to 2048, "formFactor" to "phone"))),
      """{"ngpSdkConfig":{"androidSdkConfig":{"isDeviceIdTokenDisabled":true,"isSharedLogoutDisabled":false,"isSsoDisabled":null,"ssoRevokedAppPackages":["com.a"]},"isRemoteDebugLoggerEnabled":false}}""") {
      // Only the two Present fields of AndroidSdkConfigParams appear, nested as
      // params.androidParams; since the map comparison is exact, fields left unset are not written
      // at all. A null isSsoDisabled in the reply is accepted.
      val config = (it as NgpSdkConfigQuery.Data).ngpSdkConfig
      assertEquals(true, config.androidSdkConfig!!.isDeviceIdTokenDisabled)
      assertEquals(listOf("com.a"), config.androidSdkConfig!!.ssoRevokedAppPackages)
    },
    Case(ReadSlotQuery("slot"), mapOf("slotName" to "slot"),
      """{"ngpProgress_slot":{"__typename":"NGPProgress_Slot","slotClientId":"slot","currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"n1","createTimestamp":"t","directDownload":{"base64Data":"QUJD"}}}}""") {
      // The snapshot's data stays the base64 string from the reply; the validation branch stays
      // null.
      val slot = (it as ReadSlotQuery.Data).ngpProgress_slot!!
      assertEquals("QUJD", slot.onNGPProgress_Slot!!.currentSnapshot.snapshot.directDownload!!.base64Data)
      assertNull(slot.onNGPProgress_ValidationError)
    },
    Case(RefreshAccountQuery(ProfileAvatarDimension.AVATAR_SIZE_64, listOf("en")),
      mapOf("avatarDimension" to "AVATAR_SIZE_64", "supportedLanguages" to listOf("en")),
      """{"account":$account}""") {
      // The avatar dimension enum is written by its name, AVATAR_SIZE_64.
      checkAccount((it as RefreshAccountQuery.Data).account!!.accountFields)
    },
    Case(UpiHandleAvailabilityQuery("ann"), mapOf("handle" to "ann"),
      """{"upiHandleAvailability":{"__typename":"UPIHandleUnavailableError","alert":{"__typename":"AlertDialog","title":{"__typename":"NGPLocalizedString","value":"Taken"},"message":null,"errorCode":"E1","dismissAction":{"label":{"__typename":"NGPLocalizedString","value":"OK"}},"secondaryAction":null}}}""") {
      val availability = (it as UpiHandleAvailabilityQuery.Data).upiHandleAvailability!!
      // The alert and its localized strings are read through the alert and localized string
      // fragments.
      val alert = availability.onUPIHandleUnavailableError!!.alert!!.alertFields
      assertEquals("Taken", alert.title!!.localizedStringFields.value)
      assertEquals("OK", alert.dismissAction!!.label!!.localizedStringFields.value)
      assertNull(availability.onUPIHandleAvailable)
    },
    Case(AllocateSyntheticTestsMutation(SyntheticAllocationPayload(appVersion = Optional.Present("1.0"), appVersionState = Optional.Present(AppVersionState.NEW_INSTALL))),
      mapOf("appData" to mapOf("appVersion" to "1.0", "appVersionState" to "NEW_INSTALL")),
      """{"allocateSyntheticTests":[{"testId":11,"cell":2}]}""") {
      // The payload's Present fields are written with the enum by name; the reply's cell comes
      // back as 2.
      assertEquals(2, (it as AllocateSyntheticTestsMutation.Data).allocateSyntheticTests!!.single().cell)
    },
    Case(CreateAutoLoginTokenMutation(TokenScope.UNKNOWN__), mapOf("tokenScope" to "UNKNOWN__"),
      """{"createAutoLoginToken":"token"}""") {
      // Even the UNKNOWN__ enum value is written by its name.
      assertEquals("token", (it as CreateAutoLoginTokenMutation.Data).createAutoLoginToken)
    },
    Case(MarkAchievementsAsReadMutation(listOf(AchievementMarkAsReadInput("a1", "k1"))),
      mapOf("input" to listOf(mapOf("achievementName" to "a1", "idempotentKey" to "k1"))), null),
    Case(NgpCheckAccessMutation("ngp", null), mapOf("ngpToken" to "ngp", "gamerAccessToken" to null),
      """{"ngpCheckAccess":{"__typename":"NGPAccess","renewedAccessToken":{"token":"r"},"limits":{"__typename":"NGPLimitsExceededError","reason":"TOKENS_EXCEEDED","localizedString":{"value":"too many"}}}}""") {
      // Two union levels: the NGPAccess branch, then its limits, whose NGPLimitsExceededError
      // reason is read into LimitsExceededErrorType.
      val access = (it as NgpCheckAccessMutation.Data).ngpCheckAccess!!
      assertEquals(LimitsExceededErrorType.TOKENS_EXCEEDED, access.onNGPAccess!!.limits.onNGPLimitsExceededError!!.reason)
      assertNull(access.onNGPAccess!!.limits.onNGPLimits)
      assertNull(access.onNGPAccessDeniedError)
    },
    Case(NgpCreateSSOTokenMutation(), emptyMap(), """{"createSSOToken":"sso"}""") {
      // A scalar root field is read straight into Data.
      assertEquals("sso", (it as NgpCreateSSOTokenMutation.Data).createSSOToken)
    },
    Case(NgpLoginMutation(LoginCredentials("ann", "pw", Optional.Absent), null, ProfileAvatarDimension.AVATAR_SIZE_64, null),
      mapOf("credentials" to mapOf("userLoginId" to "ann", "password" to "pw"), "recaptchaResult" to null,
        "avatarDimension" to "AVATAR_SIZE_64", "supportedLanguages" to null),
      """{"ngpLogin":{"__typename":"LoginFailure","cause":"INCORRECT_PASSWORD"}}""") {
      // The credentials map has only two keys because the third field is Optional.Absent and is
      // left out, while the null recaptchaResult and supportedLanguages are still written as null.
      val login = (it as NgpLoginMutation.Data).ngpLogin!!
      assertEquals(LoginFailureCause.INCORRECT_PASSWORD, login.onLoginFailure!!.cause)
      assertNull(login.onLoginSuccess)
    },
    Case(NgpLogoutMutation(), emptyMap(), null),
    Case(NgpProgressDeleteSlotMutation("slot", null), mapOf("slotName" to "slot", "snapShotId" to null),
      """{"ngpProgress_deleteSlot":{"__typename":"NGPProgress_DeleteSlotSuccess","slotClientId":"slot","lastSnapshotId":"n1"}}""") {
      // The success branch carries the last snapshot id; the conflict branch stays null.
      val result = (it as NgpProgressDeleteSlotMutation.Data).ngpProgress_deleteSlot!!
      assertEquals("n1", result.onNGPProgress_DeleteSlotSuccess!!.lastSnapshotId)
      assertNull(result.onNGPProgress_SlotConflictError)
    },
    Case(NgpProgressSaveSlotMutation("slot", "n0", "QUJD", "crc"),
      mapOf("slotName" to "slot", "snapShotId" to "n0", "base64Data" to "QUJD", "crc" to "crc"),
      """{"ngpProgress_saveSlot":{"__typename":"NGPProgress_SlotConflictError","currentSnapshot":{"__typename":"NGPProgress_Snapshot","id":"n2","createTimestamp":"t","directDownload":null}}}""") {
      // A conflict reply with a null directDownload still parses, the snapshot id coming from the
      // conflict branch.
      val result = (it as NgpProgressSaveSlotMutation.Data).ngpProgress_saveSlot!!
      assertEquals("n2", result.onNGPProgress_SlotConflictError!!.currentSnapshot!!.snapshot.id)
      assertNull(result.onNGPProgress_SaveSlotSuccess)
    },
    Case(NgpSSOLoginMutation("sso", ProfileAvatarDimension.AVATAR_SIZE_64, null, "en"),
      mapOf("ssoToken" to "sso", "avatarDimension" to "AVATAR_SIZE_64", "supportedLanguages" to null, "locale" to "en"),
      """{"ngpSSOLogin":{"__typename":"NGPSSOLoginSuccess","account":$account}}""") {
      // A successful SSO login carries a full account, checked the same way as the account
      // refresh.
      val login = (it as NgpSSOLoginMutation.Data).ngpSSOLogin!!
      checkAccount(login.onNGPSSOLoginSuccess!!.account.accountFields)
      assertNull(login.onNGPSSOLoginFailure)
    },
    Case(ProfileSwitchMutation("g1", null), mapOf("profileGuid" to "g1", "profileAccessPin" to null),
      """{"ngpProfileSwitch":{"__typename":"NGPProfileSwitchSuccess","accessToken":{"token":"at"},"ngpProfile":{"id":"p1","loggingId":"l1"},"ngpAuthenticatedUser":{"id":"u1"}}}""") {
      // The profile switch success branch carries the access token.
      val switch = (it as ProfileSwitchMutation.Data).ngpProfileSwitch!!
      assertEquals("at", switch.onNGPProfileSwitchSuccess!!.accessToken.token)
      assertNull(switch.onNGPProfileSwitchFailure)
    },
    Case(RegisterPushConsentMutation("dt", "1.2"), mapOf("pushDeviceToken" to "dt", "appVersion" to "1.2"),
      """{"registerPushConsent":{"infos":[{"success":true}]}}""") {
      // infos is a nullable list of nullable items, hence both null assertions.
      assertEquals(true, (it as RegisterPushConsentMutation.Data).registerPushConsent.infos!!.single()!!.success)
    },
    Case(RenewSSOTokenMutation("old"), mapOf("ssoToken" to "old"),
      """{"renewSSOToken":{"__typename":"SSOTokenRenewed","ssoToken":"new"}}""") {
      // The renewed branch carries the new token; the not-renewed branch stays null.
      val renewal = (it as RenewSSOTokenMutation.Data).renewSSOToken!!
      assertEquals("new", renewal.onSSOTokenRenewed!!.ssoToken)
      assertNull(renewal.onSSOTokenNotRenewed)
    },
    Case(RevokePushConsentMutation("dt"), mapOf("pushDeviceToken" to "dt"),
      """{"revokePushConsent":{"infos":[{"success":false}]}}""") {
      // The same infos shape as push consent registration, here with success false.
      assertEquals(false, (it as RevokePushConsentMutation.Data).revokePushConsent.infos!!.single()!!.success)
    },
    Case(SubmitStatsBatchMutation(listOf(SubmitStatValueInput("score", 5, "k1"))),
      mapOf("statsArray" to listOf(mapOf("statDefinitionName" to "score", "statValue" to 5, "idempotentKey" to "k1"))),
      """{"ngpStat_submitStatValues":[{"__typename":"NGPStat_SubmitStatValueSuccess","statDefinitionName":"score","statValue":5,"aggregatedStatValue":15}]}""") {
      // Each submitted stat gets an outcome; the aggregated value 15 is compared through its text.
      val outcome = (it as SubmitStatsBatchMutation.Data).ngpStat_submitStatValues.single().statOutcome
      assertEquals("15", outcome.onNGPStat_SubmitStatValueSuccess!!.aggregatedStatValue.toString())
      assertNull(outcome.onNGPStat_UnknownStatDefinitionError)
    },
    Case(UnlockAchievementsMutation(listOf(AchievementUnlockInput("a1", "k1"))),
      mapOf("input" to listOf(mapOf("achievementName" to "a1", "idempotentKey" to "k1"))), null),
    Case(UpiSetHandleMutation("ann"), mapOf("handle" to "ann"),
      """{"upiSetHandle":{"__typename":"UPIHandleModerationError","alert":{"__typename":"AlertDialog","title":null,"message":{"__typename":"NGPLocalizedString","value":"Not allowed"},"errorCode":null,"dismissAction":null,"secondaryAction":{"label":{"__typename":"NGPLocalizedString","value":"Back"}}}}}""") {
      // A three-branch union: the moderation error is filled and both other branches stay null.
      val result = (it as UpiSetHandleMutation.Data).upiSetHandle!!
      val alert = result.onUPIHandleModerationError!!.alert!!.alertFields
      assertEquals("Not allowed", alert.message!!.localizedStringFields.value)
      assertEquals("Back", alert.secondaryAction!!.label!!.localizedStringFields.value)
      assertNull(result.onUPISetHandleSuccess)
      assertNull(result.onUPIHandleValidationError)
    },
  )

  @Test
  fun eachOperationWritesItsVariablesAndReadsItsResponse() {
    for (case in cases) {
      val operation = case.operation
      val name = operation.name()
      // beginObject and endObject around serializeVariables make root() a single map comparable
      // with case.variables.
      val writer = MapJsonWriter()
      writer.beginObject()
      // No operation here uses custom scalars, so the empty adapters are enough.
      operation.serializeVariables(writer, CustomScalarAdapters.Empty)
      writer.endObject()
      assertEquals(name, case.variables, writer.root())
      // The text before the first brace is the operation's signature, holding its variable
      // declarations.
      val header = operation.document().substringBefore('{')
      // The regex takes each word between $ and a colon, so a header like ($slotName: String!)
      // yields slotName; a variable declared but not written, or written but not declared, fails
      // here.
      assertEquals(name, Regex("""\$(\w+)\s*:""").findAll(header).map { it.groupValues[1] }.toSet(), case.variables.keys)

      // Cases without a reply, such as the mark as read, unlock and logout ones, stop after the
      // variable checks.
      val data = case.data ?: continue
      val rootFields = operation.rootField().selections.map { (it as CompiledField).name }
      // Dropping the opening brace makes the first "name": match the reply's first top-level key,
      // such as ngpLeaderboard, which must equal the first root selection; later root fields, like
      // countries, are not compared.
      assertEquals(name, Regex(""""(\w+)":""").findAll(data.substring(1)).first().groupValues[1], rootFields.first())
      // The reply is wrapped as a GraphQL response body so parseJsonResponse finds it under data.
      val response = operation.parseJsonResponse("""{"data":$data}""")
      assertNull(name, response.errors)
      // Errors are already known to be null, so data is expected to be present for the check.
      case.check(response.data!!)
    }
  }
}
