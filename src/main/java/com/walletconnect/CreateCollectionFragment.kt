/*
 * Screen for naming a new collection. The name field gets focus with the keyboard, and each edit
 * is copied into the view model's collectionName. The toolbar's right action navigates to the
 * create-collection screen with the address of the collection at pageIndex and the typed name.
 * setupData must inject the factory before the view model is first used.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import fenbenia.digital.R

class CreateCollectionFragment : BaseFragment(R.layout.fragment_create_collection) {

    /**
     * Assigned in setupData; the factory getter reads it only when the view model is first
     * created, so access before setupData fails.
     */
    lateinit var viewModelFactory: ViewModelFactory8

    private val viewModel: CreateCollectionViewModel by createViewModelLazy(
        this,
        CreateCollectionViewModel::class,
        ViewModelOwnerGetter(this),
        ViewModelFactoryGetter(this) { viewModelFactory },
    )

    override fun setupData(component: AppComponent) {
        with(component as AppComponent) {
            fragmentComponent().apply {
                tracker = dependencies.trackerProvider.get()
                viewModelFactory = createViewModel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(DataBindings8.bind(view)) {
            nameET.showKeyboard()
            nameET.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        stateViewModel.collectionName = s.toString()
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                },
            )

            toolbar.setOnRightTextClickListener {
                stateViewModel.apply {
                    // Nothing happens until the collections have loaded and a non-empty name has
                    // been typed.
                    collectionsLiveData.value?.let { collections ->
                        if (collectionName.isNotEmpty()) {
                            // pageIndex must lie within the loaded list, or indexing throws.
                            val receiveDestination = collections[pageIndex].address
                            val collectionNameDestination = collectionName
                            val screen = dashboardScreens.createCollectionScreen(receiveDestination, collectionNameDestination, null)
                            router.navigateTo(screen)
                        }
                    }
                }
            }

            stateViewModel.apply {
                collections.observe(viewLifecycleOwner, CollectionCallback(binding = this@with, this@CreateCollectionFragment))
            }
        }
    }

    /**
     * The JvmName gives the getter a distinct JVM name so it does not clash with the
     * getStateViewModel() override below.
     */
    @get:JvmName("createCollectionViewModel") val stateViewModel: CreateCollectionViewModel get() = viewModel

    override fun getStateViewModel() = viewModel
}
