package com.walletconnect;

/**
 * Joins DeclarationDescriptor and DescriptorContract into a single type without adding members.
 */
public interface ViewModelContract extends DeclarationDescriptor, DescriptorContract {
}
