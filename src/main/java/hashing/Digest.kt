/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as single-line Base64.
 */
package hashing

import android.util.Base64
import java.security.MessageDigest

fun String.sha256Base64(): String = MessageDigest
        .getInstance("SHA-256")
        .apply { update(this@sha256Base64.toByteArray(Charsets.UTF_8)) }
        .let { Base64.encodeToString(it.digest(), Base64.NO_WRAP) }
