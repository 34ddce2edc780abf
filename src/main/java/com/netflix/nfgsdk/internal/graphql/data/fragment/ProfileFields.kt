/*
 * Holds the profile data that a GraphQL fragment returns, as immutable value classes with
 * hand-written structural equality. ProfileFields carries the required guid and userId plus
 * optional settings and nested objects. Avatar, PublicIdentity and Handle each wrap a single
 * optional value, and NgpPlayer has three required strings. PublicIdentityConfiguration and
 * HandleConfiguration each pair a __typename with two optional type-specific branches. Each class
 * compares, hashes and prints itself from all of its own fields, so equality and hashing reach
 * down through the nested objects.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are non-null; every other property may be null, and the constructor checks
 * nothing beyond Kotlin's non-null types.
 */
public class ProfileFields(
  public val guid: String,
  public val userId: String,
  public val name: String?,
  public val isAccountOwner: Boolean?,
  public val isKids: Boolean?,
  public val isPinLocked: Boolean?,
  public val primaryLanguage: String?,
  public val avatar: Avatar?,
  public val publicIdentity: PublicIdentity?,
  public val publicIdentityConfiguration: PublicIdentityConfiguration?,
  public val ngpPlayer: NgpPlayer?,
) : Fragment.Data {
  /**
   * Compares every property in declaration order and stops at the first difference. Nested objects
   * are compared through their own equals, so two profiles built from the same data are equal even
   * as separate instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileFields) return false

    if (guid != other.guid) return false
    if (userId != other.userId) return false
    if (name != other.name) return false
    if (isAccountOwner != other.isAccountOwner) return false
    if (isKids != other.isKids) return false
    if (isPinLocked != other.isPinLocked) return false
    if (primaryLanguage != other.primaryLanguage) return false
    if (avatar != other.avatar) return false
    if (publicIdentity != other.publicIdentity) return false
    if (publicIdentityConfiguration != other.publicIdentityConfiguration) return false
    if (ngpPlayer != other.ngpPlayer) return false

    return true
  }

  /**
   * Mixes the same properties that equals compares, so equal profiles always hash alike. Each step
   * multiplies the running value by 31 and adds the next hash, with null counting as 0, and Int
   * arithmetic wraps on overflow rather than failing.
   */
  override fun hashCode(): Int {
    var result = guid.hashCode()
    result = 31 * result + userId.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (isAccountOwner?.hashCode() ?: 0)
    result = 31 * result + (isKids?.hashCode() ?: 0)
    result = 31 * result + (isPinLocked?.hashCode() ?: 0)
    result = 31 * result + (primaryLanguage?.hashCode() ?: 0)
    result = 31 * result + (avatar?.hashCode() ?: 0)
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    result = 31 * result + (publicIdentityConfiguration?.hashCode() ?: 0)
    result = 31 * result + (ngpPlayer?.hashCode() ?: 0)
    return result
  }

  /**
   * Renders every property, including nested objects through their own toString, so the output can
   * be long.
   */
  override fun toString(): String {
    return "ProfileFields(" +
    "guid=$guid, " +
    "userId=$userId, " +
    "name=$name, " +
    "isAccountOwner=$isAccountOwner, " +
    "isKids=$isKids, " +
    "isPinLocked=$isPinLocked, " +
    "primaryLanguage=$primaryLanguage, " +
    "avatar=$avatar, " +
    "publicIdentity=$publicIdentity, " +
    "publicIdentityConfiguration=$publicIdentityConfiguration, " +
    "ngpPlayer=$ngpPlayer" +
    ")"
  }

  /**
   * An Avatar with a null url equals any other Avatar with a null url, and it hashes to 0.
   */
  public class Avatar(
    public val url: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar) return false

      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int {
      return url?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Avatar(" +
      "url=$url" +
      ")"
    }
  }

  public class Handle(
    public val fullHandle: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false

      if (fullHandle != other.fullHandle) return false

      return true
    }

    override fun hashCode(): Int {
      return fullHandle?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Handle(" +
      "fullHandle=$fullHandle" +
      ")"
    }
  }

  /**
   * Only __typename is required; the class accepts either, both or neither on-branch being set.
   */
  public class HandleConfiguration(
    public val __typename: String,
    public val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    public val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandleConfiguration) return false

      if (__typename != other.__typename) return false
      if (onUPIHandleConfiguration != other.onUPIHandleConfiguration) return false
      if (onFeatureConfigurationUnavailable != other.onFeatureConfigurationUnavailable) return false

      return true
    }

    /**
     * Example: __typename "X" with both branches null gives 31 * (31 * "X".hashCode() + 0) + 0.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUPIHandleConfiguration?.hashCode() ?: 0)
      result = 31 * result + (onFeatureConfigurationUnavailable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "HandleConfiguration(" +
      "__typename=$__typename, " +
      "onUPIHandleConfiguration=$onUPIHandleConfiguration, " +
      "onFeatureConfigurationUnavailable=$onFeatureConfigurationUnavailable" +
      ")"
    }
  }

  /**
   * All three fields are required, so equals and hashCode need no null handling here.
   */
  public class NgpPlayer(
    public val id: String,
    public val languageSelectedForGame: String,
    public val languageSelectedForNetflixUI: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPlayer) return false

      if (id != other.id) return false
      if (languageSelectedForGame != other.languageSelectedForGame) return false
      if (languageSelectedForNetflixUI != other.languageSelectedForNetflixUI) return false

      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + languageSelectedForGame.hashCode()
      result = 31 * result + languageSelectedForNetflixUI.hashCode()
      return result
    }

    override fun toString(): String {
      return "NgpPlayer(" +
      "id=$id, " +
      "languageSelectedForGame=$languageSelectedForGame, " +
      "languageSelectedForNetflixUI=$languageSelectedForNetflixUI" +
      ")"
    }
  }

  /**
   * Compared and hashed only by reason, and a null reason hashes to 0.
   */
  public class OnFeatureConfigurationUnavailable(
    public val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureConfigurationUnavailable) return false

      if (reason != other.reason) return false

      return true
    }

    override fun hashCode(): Int {
      return reason?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "OnFeatureConfigurationUnavailable(" +
      "reason=$reason" +
      ")"
    }
  }

  /**
   * Same shape as OnFeatureConfigurationUnavailable but a distinct class, so an instance of one
   * never equals an instance of the other, even with the same reason.
   */
  public class OnFeatureUnavailable(
    public val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureUnavailable) return false

      if (reason != other.reason) return false

      return true
    }

    override fun hashCode(): Int {
      return reason?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "OnFeatureUnavailable(" +
      "reason=$reason" +
      ")"
    }
  }

  /**
   * Holds the nested HandleConfiguration, and equality is delegated to HandleConfiguration.equals.
   */
  public class OnUPIConfiguration(
    public val handleConfiguration: HandleConfiguration?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIConfiguration) return false

      if (handleConfiguration != other.handleConfiguration) return false

      return true
    }

    override fun hashCode(): Int {
      return handleConfiguration?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "OnUPIConfiguration(" +
      "handleConfiguration=$handleConfiguration" +
      ")"
    }
  }

  /**
   * The min and max lengths are stored as given; nothing checks that min does not exceed max or
   * that handlePattern is valid.
   */
  public class OnUPIHandleConfiguration(
    public val handleMinLength: Int?,
    public val handleMaxLength: Int?,
    public val handlePattern: String?,
    public val isHandleRequired: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleConfiguration) return false

      if (handleMinLength != other.handleMinLength) return false
      if (handleMaxLength != other.handleMaxLength) return false
      if (handlePattern != other.handlePattern) return false
      if (isHandleRequired != other.isHandleRequired) return false

      return true
    }

    override fun hashCode(): Int {
      var result = handleMinLength?.hashCode() ?: 0
      result = 31 * result + (handleMaxLength?.hashCode() ?: 0)
      result = 31 * result + (handlePattern?.hashCode() ?: 0)
      // The Boolean contributes 1 for true and 0 for false. With the other three fields null and
      // isHandleRequired true, the hash is 31 * (31 * (31 * 0 + 0) + 0) + 1 = 1.
      result = 31 * result + (if (isHandleRequired) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "OnUPIHandleConfiguration(" +
      "handleMinLength=$handleMinLength, " +
      "handleMaxLength=$handleMaxLength, " +
      "handlePattern=$handlePattern, " +
      "isHandleRequired=$isHandleRequired" +
      ")"
    }
  }

  /**
   * Handle is nested rather than flattened. A PublicIdentity with a null handle is therefore not
   * equal to one whose Handle has a null fullHandle, although both hash to 0.
   */
  public class PublicIdentity(
    public val handle: Handle?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false

      if (handle != other.handle) return false

      return true
    }

    override fun hashCode(): Int {
      return handle?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "PublicIdentity(" +
      "handle=$handle" +
      ")"
    }
  }

  /**
   * Pairs __typename with two optional branches, like HandleConfiguration. OnUPIConfiguration in
   * turn holds a HandleConfiguration, giving a two-level chain of typed branches.
   */
  public class PublicIdentityConfiguration(
    public val __typename: String,
    public val onUPIConfiguration: OnUPIConfiguration?,
    public val onFeatureUnavailable: OnFeatureUnavailable?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentityConfiguration) return false

      if (__typename != other.__typename) return false
      if (onUPIConfiguration != other.onUPIConfiguration) return false
      if (onFeatureUnavailable != other.onFeatureUnavailable) return false

      return true
    }

    /**
     * Two instances that differ only in __typename compare unequal and will almost always hash
     * differently, because __typename seeds the hash.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onUPIConfiguration?.hashCode() ?: 0)
      result = 31 * result + (onFeatureUnavailable?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PublicIdentityConfiguration(" +
      "__typename=$__typename, " +
      "onUPIConfiguration=$onUPIConfiguration, " +
      "onFeatureUnavailable=$onFeatureUnavailable" +
      ")"
    }
  }
}
