/*
 * Keeps only the red, green and blue bytes of a packed color, clearing alpha.
 */
package de.solvaren.solvaren.network.models.commons

internal const val MASK = 0x00ffffff
