/*
 * Shows the list of collections. It binds the layout's views, attaches the collections adapter to
 * the recycler view and observes the view model's tabs with a listener that gets the fragment and
 * a holder of those views. setupData must run before the view model is first read, because it
 * assigns the factory that the viewModels delegate uses. Tapping the new-collection text asks the
 * view model to open a new collection.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

class AllCollectionsFragment : BaseFragment(R.layout.fragment_all_collections) {

  /**
   * Set in setupData; reading the view model before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: RootViewModelFactory

  private val viewModel by viewModels<TabViewModel> { viewModelFactory }

  /**
   * Built once per fragment instance on first access, so a recreated view gets the same adapter
   * again.
   */
  private val collectionsAdapter by lazy {
    CollectionsAdapter(
        true,
        CollectionItemClickListener(this))
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Every view of the layout is required; a missing one fails with its resource name
    fun <T : View> findRequiredView(id: Int): T =
        view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    val collectionsRV: RecyclerView = findRequiredView(R.id.collectionsRV)
    val dividerView: View = findRequiredView(R.id.dividerView)
    val iconIV: ImageView = findRequiredView(R.id.iconIV)
    val nameTV: TextView = findRequiredView(R.id.nameTV)
    val newCollectionTV: TextView = findRequiredView(R.id.newCollectionTV)
    val subnameTV: TextView = findRequiredView(R.id.subnameTV)
    val toolbar: FenbeniaToolbar = findRequiredView(R.id.toolbar)
    val root = view as ConstraintLayout
    // Holds the bound views so that the tabs observer can update them.
    val viewHolder = ItemViewHolder(
        collectionsRV,
        iconIV,
        nameTV,
        newCollectionTV,
        subnameTV,
    )
    collectionsRV.adapter = collectionsAdapter
    newCollectionTV.setOnClickListener { viewModel.openNewCollection() }
    val tabs: LiveData<List<RLCollectionsAdapterItem>?> = viewModel.tabs
    // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new one
    // is added each time the view is created.
    tabs.observe(viewLifecycleOwner, Observer(ObserveCollectionsListener(this@AllCollectionsFragment, viewHolder)))
  }

  /**
   * Gives the base class the same TabViewModel instance that supplies the tabs.
   */
  override fun getStateViewModel(): BaseViewModel = viewModel

  override fun setupData(context: AppComponent) {
    // The context must implement FragmentComponentProvider, or the cast throws ClassCastException.
    val component = (context as FragmentComponentProvider).fragmentComponent()
    tracker = component.appComponent.trackerProvider.get()
    viewModelFactory = component.viewModelFactory()
  }
}
