/*
 * Shows one wallet collection's NFT items, item count and title, and lets the title be edited in
 * place. setupData must run first, since it supplies the factory that the view-model delegate
 * reads. onViewCreated binds the toolbar holder and keeps the list, count, title and error toasts
 * in step with the view model's LiveData. enableRenameMode turns the title into an editor whose
 * text feeds editedName and adds Done and Cancel actions, and resetToViewMode restores the plain
 * toolbar.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class CollectionDetailsFragment :
    BaseFragment(R.layout.fragment_collection_details) {


    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    private val adapter by lazy { CollectionNftAdapter(NetworkSelectionHandler(this)) }


    /**
     * Renaming the JVM getter avoids a signature clash with the getStateViewModel() override
     * below, which Kotlin's default getter for this property would also produce.
     */
    @get:JvmName("historyViewModel")
    private val stateViewModel: HistoryViewModel by viewModels { viewModelFactory }
    override fun getStateViewModel() = stateViewModel

    override fun setupData(context: AppComponent) {
        val component = WalletConnectModule2(context)
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = ToolbarHolder2.bind(view)
        holder.recycler.adapter = adapter
        // requireArguments throws when there is no argument bundle, while a missing COLLECTION
        // parcel only leaves the title blank.
        holder.root.requireViewById<TextView>(R.id.titleET).text =
            requireArguments().getParcelable<WalletCollectionModel>("COLLECTION")?.displayName
        holder.toolbar.setOnSecondIconClickListener(CloseRenameListener(holder, this, holder))
        holder.countText.show()
        stateViewModel.nftItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        stateViewModel.countState.observe(viewLifecycleOwner) { holder.countText.text = it.toString() }
        stateViewModel.renamedCollection.observe(viewLifecycleOwner) { CollectionEditHandler(holder, this).invoke(it) }
        stateViewModel.errorState.observe(viewLifecycleOwner) { requireContext().showToast(it) }
        stateViewModel.renameResult.observe(viewLifecycleOwner) { holder.titleEdit.setText(it) }
        // A NEED_UPDATE_COLLECTIONS result resets the title to the view model's current display
        // name.
        observeResult<Any>("NEED_UPDATE_COLLECTIONS") { holder.titleEdit.setText(stateViewModel.collection.displayName) }

        if (requireArguments().getBoolean("IS_RENAME_STATE")) {
            enableRenameMode(holder)
        }
    }

    fun enableRenameMode(holder: ToolbarHolder2) {
        holder.titleEdit.isEnabled = true
        holder.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the whole current text on each change, so Done always reads the latest
                // title.
                stateViewModel.editedName = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        holder.titleEdit.requestFocus()
        // Places the cursor after the existing name.
        holder.titleEdit.setSelection(holder.titleEdit.text.length)
        holder.countText.invisible()
        holder.toolbar.viewBinding?.rightSecondImageView?.invisible()
        holder.toolbar.setRightText(getString(R.string.ButtonTitle_Done))
        holder.toolbar.setOnRightTextClickListener {
            // A blank name is never submitted; the previous display name is restored and
            // republished instead.
            if (stateViewModel.editedName.isNotBlank()) {
                stateViewModel.launchTracked { OnRenameDoneCoroutine(stateViewModel)() }
            } else stateViewModel.run {
                editedName = collection.displayName
                renameResult.value = editedName
            }
        }
        // Cancel reverts editedName and republishes it through renameResult, whose observer
        // rewrites the title, before returning to view mode.
        holder.toolbar.setBackButton(
            null,
            getString(R.string.ButtonTitle_Cancel),
            {
                stateViewModel.run {
                    editedName = collection.displayName
                    renameResult.value = editedName
                }
                resetToViewMode(holder)
            })

    }

    fun resetToViewMode(holder: ToolbarHolder2) {
        holder.toolbar.setRightText("")
        holder.toolbar.viewBinding?.rightSecondImageView?.show()
        holder.countText.show()
        holder.titleEdit.isEnabled = false
        holder.toolbar.setOnSecondIconClickListener(CloseRenameListener(holder, this, holder))
        // Unlike rename mode, back now uses the ic_back icon and defers to the view model's
        // onBackPressed.
        holder.toolbar.setBackButton(R.drawable.ic_back, null) { stateViewModel.onBackPressed() }
    }
}
