/*
 * Lets the user pick a light, dark or system-following theme: the radio buttons are checked from
 * the view model's theme, and each click sends that button's night mode back to the view model.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import fenbenia.digital.databinding.FragmentAppearanceBinding
import javax.inject.Inject
import fenbenia.digital.R

internal class AppearanceSheet : BaseFragment(R.layout.fragment_appearance) {

    @Inject
    lateinit var viewModelFactory: AppearanceViewModelFactory

    private val viewModel: AppearanceViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(appComponent: AppComponent) {
        // viewModelFactory must be injected here before the lazy viewModel is first read, or
        // reading the lateinit factory throws.
        appComponent.appearanceComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentAppearanceBinding.bind(view)
        val choices = mapOf(
            binding.lightRB to AppCompatDelegate.MODE_NIGHT_NO,
            binding.darkRB to AppCompatDelegate.MODE_NIGHT_YES,
            binding.systemRB to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )
        // first throws NoSuchElementException if the emitted mode matches none of the three mapped
        // constants.
        viewModel.theme.observe(viewLifecycleOwner) { mode -> choices.entries.first { it.value == mode }.key.isChecked = true }
        choices.forEach { (button, mode) -> button.setOnClickListener { viewModel.onThemeSelected(mode) } }
    }
}
