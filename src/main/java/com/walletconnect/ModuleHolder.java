/*
 * A Processor of ModuleDescriptor values that declares no members of its own.
 */
package com.walletconnect;

public final class ModuleHolder implements Processor<ModuleDescriptor> {
}
