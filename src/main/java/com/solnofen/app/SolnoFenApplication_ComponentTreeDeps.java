/*
 * Empty marker class with no state and no members.
 */
package com.solnofen.app;

public final class SolnoFenApplication_ComponentTreeDeps {
}
