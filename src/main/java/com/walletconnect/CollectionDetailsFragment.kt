package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import fenbenia.digital.R

class CollectionDetailsFragment :
    BaseFragment(R.layout.fragment_collection_details) {


    /**
     * Assigned only in setupData; reading it earlier throws UninitializedPropertyAccessException,
     * so setupData must run before stateViewModel is first used.
     */
    lateinit var viewModelFactory: RootViewModelFactory

    private val adapter by lazy { CollectionAdapter(NetworkSelectionHandler(this)) }


    /**
     * The factory is read lazily on first access, which is what lets it be assigned after
     * construction.
     */
    override val stateViewModel: HistoryViewModel by fragmentViewModelLazy { viewModelFactory }

    override fun setupData(context: AppComponent) {
        val component: WalletConnectModule2 = (context as AppComponent).fragmentComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = ToolbarHolder2.bind(view)
        holder.recycler.adapter = adapter
        holder.root.findViewById<TextView>(R.id.titleET).text =
            requireArguments().getParcelable<CollectionItem>("COLLECTION")?.displayName
        holder.toolbar.setOnSecondIconClickListener(CloseRenameListener(holder, this, holder))
        holder.countText.visible()
        stateViewModel.collectionState.observe(viewLifecycleOwner) { handleState(holder) }
        stateViewModel.countState.observe(viewLifecycleOwner) { handleCount(holder) }
        stateViewModel.renameState.observe(viewLifecycleOwner) { renameNFTCollection(holder) }
        stateViewModel.errorState.observe(viewLifecycleOwner) { handleError() }
        stateViewModel.resultState.observe(viewLifecycleOwner) { clearImage(holder) }
        observeResult("NEED_UPDATE_COLLECTIONS") { renameCollection() }

        // A missing flag reads as false, so the screen opens in view mode by default.
        if (requireArguments().getBoolean("IS_RENAME_STATE")) {
            enableRenameMode(holder)
        }
    }

    private fun enableRenameMode(holder: ToolbarHolder2) {
        holder.titleEdit.isEnabled = true
        holder.titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The draft name is kept in the view model on every keystroke, so the Done handler
                // reads it rather than the field.
                stateViewModel.editedName = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        holder.titleEdit.focus()
        holder.titleEdit.setSelection(holder.titleEdit.text.length)
        holder.countText.invisible()
        holder.toolbar.viewBinding?.selectedImage?.invisible()
        holder.toolbar.rightText = getString(R.string.ButtonTitle_Done)
        holder.toolbar.setOnRightTextClickListener {
            // An empty name is never submitted; the previous display name is restored and
            // republished instead.
            if (stateViewModel.editedName.isNotEmpty()) {
                stateViewModel.launchTracked(
                    onCoroutineError = null,
                    body = OnRenameDoneCoroutine(stateViewModel, null)
                )
            } else stateViewModel.run {
                editedName = collection.displayName
                renameResult.value = editedName
            }
        }
        // Cancel discards the draft the same way, then leaves rename mode.
        holder.toolbar.setBackButton(
            icon = null,
            text = getString(R.string.ButtonTitle_Cancel),
            onClickListener = {
                stateViewModel.run {
                    editedName = collection.displayName
                    renameResult.value = editedName
                }
                resetToViewMode(holder)
            })

    }

    private fun resetToViewMode(holder: ToolbarHolder2) {
        holder.toolbar.rightText = ""
        holder.toolbar.viewBinding?.selectedImage?.visible()
        holder.countText.visible()
        holder.titleEdit.isEnabled = false
        // Restores the listener, back button and visibility that rename mode replaced or hid.
        holder.toolbar.setOnSecondIconClickListener(CloseRenameListener(holder, this, holder))
        holder.toolbar.setBackButton(R.drawable.ic_back, null, BackButtonAction(this))
    }
}
