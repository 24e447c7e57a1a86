/*
 * Hosts the app's main activity. It wires the injected navigation, notification and analytics
 * helpers to a view model, and turns the view model's LiveData streams into system notifications,
 * a loader dialog, top-of-screen error snackbars and tracked events. The navigator is attached in
 * onResumeFragments and removed in onPause, so router commands reach the fragment host only while
 * the activity is resumed. Every notification posts to the one channel created in onCreate. Each
 * tap intent reopens this activity with deeplink extras, and onNewIntent reads them when the
 * activity is already running. A native library is started once per process and started again
 * after an onDestroy has shut it down.
 */
package fenbenia.digital.app.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.github.terrakok.cicerone.NavigatorHolder
import com.walletconnect.AnalyticsTracker
import com.walletconnect.AppActivityViewModelFactory
import com.walletconnect.AppComponent
import com.walletconnect.AppPauseCoroutine
import com.walletconnect.AppViewModel
import com.walletconnect.BaseActivity
import com.walletconnect.BaseViewModel.UiState.IdleState
import com.walletconnect.BaseViewModel.UiState.LoadingState
import com.walletconnect.CheckForAppUpdatesCoroutine
import com.walletconnect.FragmentHost
import com.walletconnect.LoaderDialogFragment
import com.walletconnect.NotificationHelper
import com.walletconnect.NotificationImageTarget
import com.walletconnect.onCreateSuspendLambda
import com.walletconnect.openDashboardFromDeeplink
import com.walletconnect.openWalletFromDeeplinkCoroutine
import com.walletconnect.PinState
import com.walletconnect.QRCodeScanner
import com.walletconnect.RecipientScanner
import com.walletconnect.Resettable2
import com.walletconnect.TransactionStatus
import com.walletconnect.dpToPx
import com.walletconnect.formatPlain
import com.walletconnect.toTokenAmount
import fenbenia.digital.R
import fenbenia.digital.app.nativLibraries.Venom
import fenbenia.digital.domain.NetworkTypeEnum
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppActivity : BaseActivity(R.layout.activity_main) {

    /**
     * Cicerone queues router commands while no navigator is set and replays them once setNavigator
     * is called.
     */
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Holds a NotificationHelper, not the platform NotificationManager. The observers below use it
     * as a receiver for its context and for showNotification.
     */
    @Inject
    lateinit var notificationManager: NotificationHelper

    @Inject
    lateinit var appActivityViewModelFactory: AppActivityViewModelFactory

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Set only while a loader dialog for LoadingState is on screen. Its being null is also the
     * guard that stops a second dialog from stacking on top.
     */
    private var progressDialog: LoaderDialogFragment? = null

    /**
     * The factory producer runs on the first access to viewModel, so nothing may touch viewModel
     * before injection has filled appActivityViewModelFactory; the lateinit field would throw.
     */
    private val viewModel: AppViewModel by viewModels(
        factoryProducer = { appActivityViewModelFactory }
    )

    /**
     * Created on the first onResumeFragments and then reused by every later attach.
     */
    private val navigator: FragmentHost by lazy {
        FragmentHost(this, supportFragmentManager)
    }

    /**
     * Asks for the PIN again when the last sync is at least two minutes old. For example, a
     * lastSyncTime 120000 ms before now meets the limit exactly and pushes the re-auth screen,
     * while 119999 ms does not.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()

        viewModel.apply {
            val lastSyncTime = lastSyncTime
            if (lastSyncTime != null && Date().time - lastSyncTime >= TimeUnit.MINUTES.toMillis(2)) {
                // Cleared before navigating, so a later resume pushes no second PIN screen until
                // lastSyncTime is set again.
                this.lastSyncTime = null
                router.navigateTo(authScreens.pinScreen(PinState.RE_AUTH))
            }
        }

        // Attached after the re-auth navigateTo. That command is queued and runs as soon as the
        // navigator is in place.
        navigatorHolder.setNavigator(navigator)
    }

    override fun setupComponent(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Only the first visible fragment is checked. The view model handles back only when that
     * fragment is not Resettable2.
     */
    override fun onBackPressed() {
        (supportFragmentManager.fragments.find { it.isVisible } as? Resettable2)?.reset()
            ?: viewModel.onBackPressed()
    }

    /** The text of a QR code scanned for the app (QRCodeScanner) goes to the recipient scanner screen. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing result intent gives null text, and then nothing is routed.
        val text = data?.getStringExtra("SCAN_RESULT")
        if (requestCode == QRCodeScanner.REQUEST_CODE && resultCode == RESULT_OK && text != null) viewModel.router.navigateTo(RecipientScanner(text))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag is true only after an earlier instance's onDestroy stopped the library. For
        // the first instance, the companion init has already started it.
        if (venomStopped) {
            Venom.start()
            venomStopped = false
        }
        viewModel.apply {
            launchTracked(null) { onCreateSuspendLambda() }
        }
        notificationManager.apply {
            // On a repeat call with the same ID, the system updates only the name and description,
            // so importance stays as first created. The ID must match the one passed to every
            // NotificationCompat.Builder below.
            val channel = NotificationChannel(
                "FENBENIA_NOTIFICATION_CHANNEL_ID",
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = context.getString(R.string.app_name)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
        // Required as the anchor for the error snackbar, and the layout must contain it.
        val rootView = findViewById<FrameLayout>(R.id.app_navigation_content)
            ?: throw NullPointerException("rootView")
        viewModel.transactionStatusUpdates.observe(
            this,
            FunctionObserver {
                // The triple carries a wallet that may be null, the pending transaction, and its
                // final status.
                val (wallet, pendingTransaction, status) = it
                notificationManager.apply {
                    val txType = pendingTransaction.txType
                    // 111: approve, 222: swap, 333: send; 444 gets no notification
                    if (txType != 444) {
                        val fromToken = pendingTransaction.fromToken
                        val toToken = pendingTransaction.toToken
                        val networkType = pendingTransaction.networkType
                        // Approve and swap share a generic title, while the send title also names
                        // the token symbol.
                        val title = when (txType) {
                            111, 222 -> context.getString(
                                if (status is TransactionStatus.Success) R.string.PendingTransactions_Notification_Title_Confirmed
                                else R.string.PendingTransactions_Notification_Title_Failed
                            )
                            333 -> context.getString(
                                if (status is TransactionStatus.Success) R.string.PendingTransactions_Notification_Title_Send_Confirmed
                                else R.string.PendingTransactions_Notification_Title_Send_Failed,
                                fromToken?.symbol
                            )
                            else -> throw IllegalStateException("unknown pending tx type")
                        }
                        // Only Success and Failed are expected here; any other status throws.
                        val text = when (status) {
                            is TransactionStatus.Success -> when (txType) {
                                111 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Approve_Success,
                                    fromToken?.symbol
                                )
                                222 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Swap_Success,
                                    fromToken?.symbol,
                                    toToken?.symbol
                                )
                                // The raw amount is scaled by the token's decimals, falling back
                                // to 0 when the token or its decimals are missing, and printed
                                // with 5 fraction digits and no grouping.
                                333 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Send_Success,
                                    "${pendingTransaction.fromAmount.toTokenAmount(fromToken?.decimals?.toInt() ?: 0).formatPlain(5, grouped = false)} ${fromToken?.symbol}",
                                    wallet?.name ?: "",
                                    networkType.networkName
                                )
                                else -> throw IllegalStateException("unknown pending tx type")
                            }
                            is TransactionStatus.Failed -> when (txType) {
                                111 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Approve_Failed,
                                    fromToken?.symbol
                                )
                                222 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Swap_Failed,
                                    fromToken?.symbol,
                                    toToken?.symbol
                                )
                                333 -> context.getString(
                                    R.string.PendingTransactions_Notification_Text_Send_Failed,
                                    "${pendingTransaction.fromAmount.toTokenAmount(fromToken?.decimals?.toInt() ?: 0).formatPlain(5, grouped = false)} ${fromToken?.symbol}",
                                    wallet?.name ?: "",
                                    networkType.networkName
                                )
                                else -> throw IllegalStateException("unknown pending tx type")
                            }
                            else -> throw IllegalStateException("unexpected tx state")
                        }
                        // The hash is appended straight to the explorer base URL, so any separator
                        // must already end that base.
                        val scanUrl = "${networkType.getScanUrl(false)}${pendingTransaction.txHash}"
                        // Request code 0 is shared, but intent matching compares the data URI, and
                        // each hash gives a different URI, so each notification keeps its own
                        // explorer intent.
                        val scanIntent = PendingIntent.getActivity(
                            context,
                            0,
                            Intent(Intent.ACTION_VIEW, Uri.parse(scanUrl)),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                        // The explorer's display name becomes part of the action label, e.g. "Open
                        // in" followed by that name.
                        val scanName = networkType.scanNameRes.let { context.getString(it) }
                        val actionTitle = context.getString(R.string.WalletDetails_Open_in) + " " + scanName
                        val builder = NotificationCompat.Builder(context, "FENBENIA_NOTIFICATION_CHANNEL_ID")
                            .setSmallIcon(R.drawable.ic_app_icon)
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .addAction(0, actionTitle, scanIntent)
                        // Only send notifications get a large icon, drawn from the network's
                        // drawable.
                        if (txType == 333) {
                            val drawable = ContextCompat.getDrawable(context, networkType.icon)
                            if (drawable != null) {
                                val largeIconSize = context.resources
                                    .getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
                                // The bitmap is square, using the system large-icon width for both
                                // sides, and the drawable is stretched to fill it.
                                val bitmap = Bitmap.createBitmap(largeIconSize, largeIconSize, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                drawable.setBounds(0, 0, canvas.width, canvas.height)
                                drawable.draw(canvas)
                                builder.setLargeIcon(bitmap)
                            }
                        }
                        // A tap opens the wallet only for send and swap, and only when the wallet
                        // is known; the other notifications still offer the explorer action.
                        if ((txType == 333 || txType == 222) && wallet != null) {
                            val intent = Intent(context, AppActivity::class.java).apply {
                                putExtra("EXTRA_DEEPLINK_TYPE", "EXTRA_DEEPLINK_OPEN_WALLET")
                                putExtra("EXTRA_WALLET_ADDRESS", wallet.walletAddress)
                                putExtra("EXTRA_NETWORK", wallet.networkType.apiName)
                                // For native-token transfers the token address extra is left out
                                // entirely.
                                if (!pendingTransaction.isFromNativeToken) {
                                    putExtra("EXTRA_TOKEN_ADDRESS", fromToken?.tokenAddress)
                                }
                                action = Intent.ACTION_MAIN
                                addCategory(Intent.CATEGORY_LAUNCHER)
                                // CLEAR_TOP with SINGLE_TOP lets a running instance receive the
                                // tap in onNewIntent instead of stacking a new activity.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                            // Extras do not take part in PendingIntent matching, so each
                            // transaction's hash gives its own request code; FLAG_UPDATE_CURRENT
                            // would otherwise write these extras into every earlier notification's.
                            builder.setContentIntent(
                                PendingIntent.getActivity(
                                    context,
                                    pendingTransaction.txHash.hashCode(),
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                        }
                        // Posted only after the optional large icon and content intent have been
                        // added.
                        showNotification(builder)
                    }
                }
            }
        )
        viewModel.nftStatusStates.observe(
            this,
            FunctionObserver {
                // The pair carries the NFT transaction and its final status.
                val (pendingNftTransaction, status) = it

                notificationManager.apply {
                    // Any status other than Success is reported with the failed title and text.
                    val isConfirmed = status is TransactionStatus.Success
                    val nftName = pendingNftTransaction.nftName
                    val title = context.getString(
                        if (isConfirmed) R.string.PendingTransactions_Notification_Title_SendNft_Confirmed
                        else R.string.PendingTransactions_Notification_Title_SendNft_Failed,
                        nftName
                    )
                    // An amount of 1 or less prints as an empty string. For example, 3 prints "3"
                    // and 1 prints "".
                    val amount = pendingNftTransaction.amount
                    val network = pendingNftTransaction.network
                    val text = context.getString(
                        if (isConfirmed) R.string.PendingTransactions_Notification_Text_SendNft_Success
                        else R.string.PendingTransactions_Notification_Text_SendNft_Failed,
                        if (amount <= 1) "" else amount.toString(),
                        nftName,
                        pendingNftTransaction.recipientAddress,
                        network.networkName
                    )
                    val builder = NotificationCompat.Builder(context, "FENBENIA_NOTIFICATION_CHANNEL_ID")
                        .setSmallIcon(R.drawable.ic_app_icon)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                    // The tap opens the dashboard for the sending wallet on the transfer's
                    // network.
                    val intent = Intent(context, AppActivity::class.java).apply {
                        putExtra("EXTRA_DEEPLINK_TYPE", "EXTRA_DEEPLINK_OPEN_DASHBOARD")
                        putExtra("EXTRA_WALLET_ADDRESS", pendingNftTransaction.walletAddress)
                        putExtra("EXTRA_NETWORK", network.apiName)
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    // The request code comes from the wallet and network together. Notifications
                    // for the same pair therefore share one PendingIntent, and its extras are the
                    // same anyway.
                    builder.setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            "${pendingNftTransaction.walletAddress}${network.apiName}".hashCode(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    // the notification is posted once the NFT image has been loaded
                    Glide.with(context)
                        .asBitmap()
                        .load(pendingNftTransaction.previewUrl)
                        .into(NotificationImageTarget(builder, this))
                }
            }
        )

        // Each error message becomes a top snackbar on rootView.
        viewModel.errorMessageStates.observe(
            this,
            FunctionObserver {
                // The message is also passed back to the view model if the user taps the snackbar.
                rootView.showMemeCoinError(it)
            }
        )

        // A minting notification's tap carries the collection contract, which onNewIntent needs to
        // report the minted NFT.
        viewModel.pendingMintingStates.observe(
            this,
            FunctionObserver { pendingMinting ->
                notificationManager.apply {
                    val title = context.getString(R.string.PendingMinting_Notification_Title)
                    val text = context.getString(R.string.PendingMinting_Notification_Text)
                    val intent = Intent(context, AppActivity::class.java).apply {
                        putExtra("EXTRA_DEEPLINK_TYPE", "EXTRA_DEEPLINK_NFT_MINTED")
                        putExtra("EXTRA_MINTED_NFT_COLLECTION_CONTRACT", pendingMinting.collectionContract)
                        putExtra("EXTRA_WALLET_ADDRESS", pendingMinting.walletAddress)
                        putExtra("EXTRA_NETWORK", pendingMinting.network)
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                    // The request code is hashed from contract, wallet and network, so a mint for
                    // another collection does not overwrite this one's extras.
                    val contentIntent = PendingIntent.getActivity(
                        context,
                        "${pendingMinting.collectionContract}${pendingMinting.walletAddress}${pendingMinting.network}".hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val builder = NotificationCompat.Builder(context, "FENBENIA_NOTIFICATION_CHANNEL_ID")
                        .setSmallIcon(R.drawable.ic_app_icon)
                        .setContentTitle(title)
                        .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                    showNotification(builder)
                }
            }
        )

        // Idle dismisses any shown dialog, and Loading shows one only if none is up. Any other
        // state leaves the dialog as it is.
        viewModel.uiState.observe(
            this,
            FunctionObserver {
                if (it is IdleState) {
                    // Dismissing with state loss avoids the exception a normal dismiss throws
                    // after state has been saved.
                    progressDialog?.dismissAllowingStateLoss()
                    progressDialog = null
                } else if (it is LoadingState && progressDialog == null) {
                    progressDialog = LoaderDialogFragment().apply {
                        isCancelable = false
                        // The message resource goes to the dialog under the "message" argument
                        // key.
                        arguments = Bundle().apply { putInt("message", it.messageResId) }
                    }
                    progressDialog?.show(supportFragmentManager, "progress")
                }
            }
        )

        // Every view-model event is forwarded to analytics unchanged.
        viewModel.events.observe(
            this,
            FunctionObserver { event ->
                tracker.track(event)
            }
        )

        viewModel.apply {
            launchTracked(null) {
                // The update check is launched on each onCreate, after all observers are
                // registered.
                CheckForAppUpdatesCoroutine(this, this@AppActivity).run()
            }
        }
    }

    override fun onDestroy() {
        // The shutdown runs on every destroy, and the process-wide flag tells the next onCreate to
        // start the library again.
        Venom.shutdown()
        venomStopped = true
        super.onDestroy()
    }

    /**
     * Reads the deeplink extras written by the notification intents above.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.apply {
            // Both a wallet address and a network are required; if either is missing, the intent
            // is ignored.
            getString("EXTRA_WALLET_ADDRESS")?.let { walletAddress ->
                getString("EXTRA_NETWORK")?.let { networkApiName ->
                    val networkType = NetworkTypeEnum.findByApiName(networkApiName)
                    // A deeplink type that is missing or unknown falls through and does nothing.
                    when (getString("EXTRA_DEEPLINK_TYPE")) {
                        "EXTRA_DEEPLINK_OPEN_DASHBOARD" -> {
                            viewModel.apply {
                                launchTracked(null) {
                                    openDashboardFromDeeplink(walletAddress, networkType)
                                }
                            }
                        }
                        "EXTRA_DEEPLINK_OPEN_WALLET" -> {
                            // the token address is read but not used
                            getString("EXTRA_TOKEN_ADDRESS")
                            viewModel.apply {
                                launchTracked(null) {
                                    openWalletFromDeeplinkCoroutine(walletAddress, networkType)
                                }
                            }
                        }
                        "EXTRA_DEEPLINK_NFT_MINTED" -> {
                            // The minted case also needs the collection contract, and does nothing
                            // without it.
                            getString("EXTRA_MINTED_NFT_COLLECTION_CONTRACT")?.let {
                                viewModel.notifyNftSent(
                                    collectionContract = it,
                                    walletAddress = walletAddress,
                                    networkType = networkType
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        // Removed first, so no navigation command runs against a paused fragment host. Cicerone
        // holds commands until the next onResumeFragments.
        navigatorHolder.removeNavigator()
        viewModel.apply {
            // The pause coroutine object is passed as the block itself rather than wrapped in a
            // lambda.
            launchTracked(null, AppPauseCoroutine(this))
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The start work is launched only when the device reports being offline.
            if (networkStateDataSource.isOnline().not()) {
                launchTracked(null) {
                    onStartSuspend()
                }
            }
        }
    }

    /**
     * Builds a snackbar at the top of the screen that shows a custom error view instead of
     * Snackbar's own text. It stays for 4000 ms unless tapped.
     */
    private fun ViewGroup.showMemeCoinError(message: String) {
        // The empty text keeps the default message view blank, and the inflated layout carries the
        // message instead.
        Snackbar.make(this, "", 4000).let { snackbar ->
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            (snackbar.view as Snackbar.SnackbarLayout).updateLayoutParams<FrameLayout.LayoutParams> {
                // The snackbar is moved to the top, with 16 dp side margins and a 32 dp top margin
                // converted to pixels.
                gravity = Gravity.TOP
                setMargins(
                    baseContext.dpToPx(16.0f).toInt(),
                    baseContext.dpToPx(32.0f).toInt(),
                    baseContext.dpToPx(16.0f).toInt(),
                    0
                )
            }

            (snackbar.view as Snackbar.SnackbarLayout).setPadding(
                0,
                0,
                0,
                0
            )

            // Fades in and out instead of sliding up from the bottom.
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

            (snackbar.view as Snackbar.SnackbarLayout).run {
                // The custom view is inserted at index 0, ahead of the snackbar's own content
                // child.
                addView(
                    this@AppActivity.layoutInflater.inflate(
                        R.layout.error_snackbar_view,
                        null
                    ).apply {
                        // A tap on the body dismisses the snackbar and hands the message to the
                        // view model, while the close icon only dismisses it.
                        findViewById<ConstraintLayout>(R.id.rootVG)!!.setOnClickListener {
                            snackbar.dismiss()
                            viewModel.onMemeCoinErrorClicked(message)
                        }
                        findViewById<ImageView>(R.id.closeIV)!!.setOnClickListener { snackbar.dismiss() }
                        findViewById<TextView>(R.id.bodyTV)!!.text = message
                    },
                    0
                )
            }
            // Shown only after the custom view and all its listeners are in place.
            snackbar.show()
        }
    }

    companion object {

        /**
         * Companion init runs once per process, when AppActivity is first initialized; later
         * instances call start() again only after an onDestroy has shut the library down.
         */
        init {
            Venom.start()
        }

        /**
         * Shared by all instances in the process. onDestroy sets it, and the next onCreate clears
         * it after restarting the library.
         */
        private var venomStopped = false
    }
}
