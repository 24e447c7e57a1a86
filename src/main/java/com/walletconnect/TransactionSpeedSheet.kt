/*
 * Bottom sheet that lets the user pick a gas price speed and passes the choice to the view model
 * of the screen that opened it. The tag stored in the arguments selects one of four view models
 * scoped to the parent fragment. All four share one factory, which onCreate builds from the
 * application component before any delegate is resolved. Each speed label shows its price from the
 * view model's map and is hidden while that price is missing.
 */
package com.walletconnect

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetTransactionSpeedBinding
import fenbenia.digital.app.FenbeniaApp
import fenbenia.digital.app.activity.AppActivity

/**
 * The tag picks which activity-scoped view model this sheet drives; it must be one of the four
 * names matched below. It is kept in the arguments, so a sheet the system re-creates keeps it.
 */
class TransactionSpeedSheet() : BottomSheetDialogFragment() {

    constructor(fragmentTag: String) : this() {
        arguments = Bundle().apply { putString("FRAGMENT_TAG", fragmentTag) }
    }

    /**
     * Empty when the argument is missing, which makes viewModelDelegate throw on first use.
     */
    val fragmentTag: String get() = requireArguments().getString("FRAGMENT_TAG").orEmpty()

    /**
     * Assigned in onCreate; resolving any of the view models before that fails because this
     * lateinit is uninitialized.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the screen that opened it (the sheet is shown on its child fragment manager), so
     * the sheet shares that screen's instance.
     */
    private val transactionViewModel: TransactionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    private val nftTransactionViewModel: NftTransactionViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    private val transferRequestViewModel: TransferRequestViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    private val smartContractViewModel: SmartContractViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    // Picks the view model of the screen that opened this sheet
    private val viewModelDelegate: BaseViewModel2 by lazy {
        // Evaluated once, on the first getViewModel call in onViewCreated; any tag other than the
        // four names throws a plain Exception there.
        when (fragmentTag) {
            "TransactionFragment"               -> transactionViewModel
            "TransferRequestFragment"           -> transferRequestViewModel
            "SmartContractFragment"             -> smartContractViewModel
            "NftTransactionFragment"            -> nftTransactionViewModel
            else                                -> throw Exception()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The casts throw ClassCastException if the host activity, the application or its
        // component has another type.
        val application = (requireActivity() as AppActivity).application
        viewModelFactory = ((application as FenbeniaApp).appComponent as AppComponent).component.viewModelFactory()
        super.onCreate(savedInstanceState)
        // Applies the sheet theme; DialogFragment builds its dialog later, in onCreateDialog, so
        // the style set here is still used.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FenbeniaBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.sheet_transaction_speed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = SheetTransactionSpeedBinding.bind(view)
        // Labels map to speeds by position: inPage to AVERAGE, low to SLOW, medium to FAST, high
        // to MAX. Every choice notifies the view model and then closes the sheet.
        b.inPageTV.setOnClickListener { getViewModel().onGasPriceChanged(GasPriceTypeEnum.AVERAGE); dismiss() }
        b.lowTV.setOnClickListener { getViewModel().onGasPriceChanged(GasPriceTypeEnum.SLOW); dismiss() }
        b.mediumTV.setOnClickListener { getViewModel().onGasPriceChanged(GasPriceTypeEnum.FAST); dismiss() }
        b.highTV.setOnClickListener { getViewModel().onGasPriceChanged(GasPriceTypeEnum.MAX); dismiss() }
        // CUSTOM has no entry read by the observer below, so this label is never hidden or
        // retitled by it.
        b.customTV.setOnClickListener { getViewModel().onGasPriceChanged(GasPriceTypeEnum.CUSTOM); dismiss() }

        // A null map or a missing key hides the matching label by passing View.INVISIBLE, which in
        // Android keeps the view's space so the rows don't shift. The text is still set, with null
        // as the format argument.
        getViewModel().i.observe(viewLifecycleOwner, fun(it: MutableMap<GasPriceTypeEnum, String>?) {
            b.inPageTV.visible(it?.get(GasPriceTypeEnum.AVERAGE) != null, View.INVISIBLE)
            b.inPageTV.text =
                getString(R.string.transactionSpeedAverage, it?.get(GasPriceTypeEnum.AVERAGE))
            b.lowTV.visible(it?.get(GasPriceTypeEnum.SLOW) != null, View.INVISIBLE)
            b.lowTV.text = getString(R.string.transactionSpeedLow, it?.get(GasPriceTypeEnum.SLOW))
            b.mediumTV.visible(it?.get(GasPriceTypeEnum.FAST) != null, View.INVISIBLE)
            b.mediumTV.text =
                getString(R.string.transactionSpeedMedium, it?.get(GasPriceTypeEnum.FAST))
            b.highTV.visible(it?.get(GasPriceTypeEnum.MAX) != null, View.INVISIBLE)
            // The high label's format receives the MAX price twice.
            b.highTV.text =
                getString(
                    R.string.transactionSpeedHigh,
                    it?.get(GasPriceTypeEnum.MAX),
                    it?.get(GasPriceTypeEnum.MAX)
                )
        })
    }

    @Suppress("UNCHECKED_CAST")
    private fun getViewModel(): BaseViewModel2 {
        return viewModelDelegate
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
