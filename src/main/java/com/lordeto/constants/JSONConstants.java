/*
 * A final class with no members, so it supplies no constants.
 */
package com.lordeto.constants;

public final class JSONConstants {
}
