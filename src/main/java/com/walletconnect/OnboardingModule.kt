package com.walletconnect

/** The module OnboardingViewModelFactory holds; it provides nothing the factory reads. */
class OnboardingModule
