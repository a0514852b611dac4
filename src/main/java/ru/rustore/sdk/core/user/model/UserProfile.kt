/*
 * Holds a user profile as a public Android Bundle, exposed unchanged.
 */
package ru.rustore.sdk.core.user.model

import android.os.Bundle

public class UserProfile(public val bundle: Bundle)
