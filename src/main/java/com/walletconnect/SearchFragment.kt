/*
 * Drives a browser search screen that shows a four-column grid of search entries and a web page
 * area whose WebView is held in webView and removed by closeWebView. Page events from
 * webViewClient and webChromeClient feed the activity-scoped BrowserViewModel (history, progress,
 * titles) and the InPageViewModel owned by the parent fragment. The raw inpage_javascript resource
 * is injected into each page as it starts. Observers registered in onViewCreated pass url, state,
 * toolbar, gas, wallet, item and bottom-sheet changes to separate handler classes, while onResume
 * and onPause add and remove a clipboard listener and a dialog observer. setupData must run before
 * either view model is first read, because both read the lateinit rootViewModelFactory.
 */
package com.walletconnect

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import fenbenia.digital.R
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import fenbenia.digital.resources.constants.Constants

class SearchFragment : BaseViewModelFragment<BrowserViewModel>(R.layout.fragment_search), Resettable2 {

    /**
     * Guards against repeating a preload on this instance. If the arguments hold time 5, the first
     * onViewCreated stores 5 and searches, and a later onViewCreated sees 5 == 5 and skips. A
     * missing PRELOAD_URL_TIME reads as 0, which equals this starting value, so no preload
     * happens.
     */
    private var lastPreloadTime: Long = 0
    /**
     * A missing argument becomes an empty string, which turns the preload in onViewCreated off.
     */
    private val preloadUrl by lazy { requireArguments().getString("PRELOAD_URL") ?: "" }
    private val preloadUrlTime by lazy { requireArguments().getLong("PRELOAD_URL_TIME") }
    /**
     * Set by onShowFileChooser and used once by filePickerLauncher, which then clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The camera's output target, returned when the chooser result carries no data URI.
     */
    private var capturedFileUri: Uri? = null
    private var clipListener: ClipboardManager.OnPrimaryClipChangedListener? = null
    var webView: ScrollWebView? = null
    var currentUrl: String = ""
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (filePathCallback == null) return@registerForActivityResult
        val resultCode = result.resultCode
        var results: Array<Uri>? = null
        // Any result other than RESULT_OK leaves results null, and passing null to the callback
        // tells the WebView the selection was cancelled.
        if (resultCode == Activity.RESULT_OK) {
            val data = result.data
            // A picked file comes back as the intent's data. With no data, the camera branch is
            // assumed and the pre-chosen capture file is returned.
            if (data?.data != null) {
                val dataString = data.dataString
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            } else {
                results = capturedFileUri?.let { arrayOf(it) }
            }
        }
        // The WebView callback is answered once, then dropped so a later result cannot reach a
        // stale request.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    lateinit var rootViewModelFactory: ViewModelProvider.Factory
    /**
     * appInjector must be a ComponentHolder, or the cast throws.
     */
    override fun setupData(appInjector: AppComponent) {
        val component = (appInjector as ComponentHolder).component
        tracker = component.dependencies.trackerProvider.get()
        rootViewModelFactory = component.viewModelFactory
    }

    /**
     * Shared with the host activity, so other fragments of that activity see the same instance.
     */
    private val browserViewModel: BrowserViewModel by activityViewModels { rootViewModelFactory }

    override fun getStateViewModel() = browserViewModel

    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested.
     */
    val inPageViewModel: InPageViewModel by viewModels(ownerProducer = { requireParentFragment() }) { rootViewModelFactory }

    val webViewClient = object : WebViewClient() {
        // URLs that failed and were retried as a Google search. They are kept out of history, and
        // a second failure for any of them closes the page.
        private val googleRedirectUrls = ArrayList<String>()
        override fun onPageStarted(view: WebView?, pageUrl: String, favicon: Bitmap?) {
            // Skips all work once the fragment is detached, since resources and the view models
            // would not be usable.
            if (activity != null) {
                this@SearchFragment.view?.findViewById<TextView>(R.id.urlTV)?.text =
                    pageUrl.extractFirstMatch()
                inPageViewModel.launchExitInPage()

                if (!googleRedirectUrls.contains(pageUrl)) {
                    browserViewModel.saveWebPageSearchHistory(pageUrl)
                }
                browserViewModel.searchWallet()
                inPageViewModel.currentUrl = pageUrl
                if (view != null) {
                    // The script is read from the raw resource again on every page start and
                    // evaluated with no result callback.
                    val script = resources.openRawResource(R.raw.inpage_javascript).bufferedReader().use { it.readText() }
                    view.evaluateJavascript(script, null)
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            if (activity != null) {
                // A link with a scheme the WebView cannot load closes the page and is handed to
                // openUri instead.
                if (error?.description == "net::ERR_UNKNOWN_URL_SCHEME") {
                    closeWebView()
                    val uri = Uri.parse(request?.url.toString())
                    if (uri != null) {
                        requireContext().openUri(uri)
                    }
                } else {
                    val requestUrl = request?.url?.toString() ?: ""
                    if (activity == null) return
                    // A redirected URL failing again means the search page failed too, so the page
                    // is closed and the list reset.
                    if (googleRedirectUrls.contains(requestUrl)) {
                        closeWebView()
                        googleRedirectUrls.clear()
                        return
                    }
                    if (browserViewModel.searchQueries.contains(
                            requestUrl.substring(
                                0,
                                requestUrl.length - 1
                            )
                        )
                    ) {
                        // Recorded before loading so that a failure of this URL is recognised by
                        // the check above.
                        googleRedirectUrls.add(requestUrl)
                        webView?.loadUrl("https://www.google.com/search?q=${requestUrl.extractFirstMatch()}")
                        // The failed address is removed from history, as it stood for a search and
                        // not a page.
                        browserViewModel.removeWebSearchHistoryItem(requestUrl)
                    }
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Every navigation is loaded into the same WebView by hand. Returning true stops the
            // WebView from handling it again, and the super result is ignored.
            super.shouldOverrideUrlLoading(view, request)
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

    val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Searched from the root of the whole view tree rather than only this fragment's
            // layout. The bar hides at 100 and shows for every other value.
            this@SearchFragment.view
                ?.rootView
                ?.findViewById<ProgressBar>(R.id.progressPB)
                ?.apply {
                    visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                    progress = newProgress
                }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Saves the page's current URL together with its title, so history gets titled entries
            // as titles arrive.
            browserViewModel.saveWebPageSearchHistory(view?.url, title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // On API 33 and later the image media permission applies; older versions use the
            // external storage permission.
            val storagePermission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
            return if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    storagePermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without permission a request (code 1) is started and false is returned, which
                // tells the WebView the callback will not be used, so the user must open the
                // chooser again after granting.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(storagePermission),
                    1
                ); false
            } else {
                // Kept for filePickerLauncher, which answers it when the chooser returns.
                this@SearchFragment.filePathCallback = filePathCallback
                val folder = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "images"
                )
                if (folder.exists().not()) folder.mkdirs()
                // The millisecond timestamp gives each capture its own file name in
                // Pictures/images.
                val file = File("${folder.absolutePath}${File.separator}IMG_${System.currentTimeMillis()}.jpg")
                val capturedFile = Uri.fromFile(file)
                capturedFileUri = capturedFile
                val captureIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, capturedFile) }
                val chooserIntent =
                    Intent(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_OPENABLE); type = "image/*" }
                // Wraps the image picker in a chooser and adds the camera intent as an extra
                // option. The result arrives in filePickerLauncher.
                filePickerLauncher.launch(Intent.createChooser(chooserIntent, "Image Chooser").apply { putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent)
                ) })
                // True means the callback will be answered later by filePickerLauncher.
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the activity as owner, so it outlives view recreation until onDestroy
        // removes it. Each value is run as JavaScript in the current WebView, if any.
        inPageViewModel.url.observe(requireActivity()) { url ->
            webView?.evaluateJavascript(
                url,
                StringValueCallback()
            )
        }
    }

    override fun onDestroy() {
        // False keeps teardown from also navigating back in the view model.
        closeWebView(false)
        inPageViewModel.url.removeObservers(requireActivity())
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the WebView from the layout being destroyed; the webView field still holds it.
        view?.findViewById<ViewGroup?>(R.id.webViewVG)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The dialog observer is added on every resume, so removing it here keeps it from piling
        // up.
        inPageViewModel.dialog.removeObservers(viewLifecycleOwner)
        // The same listener instance added in onResume must be passed to remove it.
        clipListener?.let {
            (requireContext().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .removePrimaryClipChangedListener(it)
        }
        clipListener = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SearchBinding.bind(view)
        // Four columns; the same manager is handed to ItemsObserver.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        binding.searchRV.apply {
            adapter = searchAdapter; layoutManager = gridLayoutManager
        }
        // The controller works on searchPrimaryRV, not on searchRV set up above.
        val controller = SearchDeleteItem(this, requireContext(), requireView().findViewById<RecyclerView>(R.id.searchPrimaryRV))
        searchController = controller
        controller.itemTouchHelper.attachToRecyclerView(controller.recyclerView)
        // APP_PROGRESS_COLOR must have at least four entries.
        binding.refreshVG.setColorSchemeResources(
            Constants.APP_PROGRESS_COLOR[0],
            Constants.APP_PROGRESS_COLOR[1],
            Constants.APP_PROGRESS_COLOR[2],
            Constants.APP_PROGRESS_COLOR[3]
        )
        binding.urlTV.setOnClickListener { browserViewModel.resumeSearch(webView?.url ?: "") }
        binding.cancelTV.setOnClickListener { browserViewModel.onBackPressed() }
        binding.homeIV.setOnClickListener { closeWebView() }
        binding.moreIV.setOnClickListener { show(binding) }
        binding.refreshVG.setOnRefreshListener {
            // -1 means no WebView is in the container (including a null webView), so
            // pull-to-refresh switches to swipeDownPB. Otherwise the page reloads and the spinner
            // is cleared at once.
            when (binding.webViewVG.indexOfChild(webView)) {
                -1 -> {
                    binding.refreshVG.hide()
                    binding.swipeDownPB.show()
                }

                else -> {
                    binding.refreshVG.isRefreshing = true
                    webView?.reload()
                    binding.refreshVG.isRefreshing = false
                }
            }
        }
        binding.searchRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The header moves up by the list's scroll offset, so an offset of 120 px gives a
                // translationY of -120.
                binding.run { header.translationY = (searchRV.computeVerticalScrollOffset() * -1).toFloat() }
            }
        })
        binding.clearTV.setOnClickListener { browserViewModel.clearData() }
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(binding, this))
        browserViewModel.url.observe(viewLifecycleOwner, WebViewUrlHandler(binding, this@SearchFragment))
        browserViewModel.state.observe(viewLifecycleOwner, WebViewStateHandler(binding, this@SearchFragment))
        browserViewModel.isSearchActive.observe(viewLifecycleOwner, ToolbarStateApplier(binding, this@SearchFragment))
        browserViewModel.gasInfo.observe(viewLifecycleOwner, GasInfoObserver(binding))
        inPageViewModel.selectedWallet.observe(viewLifecycleOwner, WalletObserver(binding))
        browserViewModel.items.observe(viewLifecycleOwner, ItemsObserver(this@SearchFragment, gridLayoutManager))
        inPageViewModel.bottomSheet.observe(viewLifecycleOwner, BottomSheetShower(this@SearchFragment))
        // Runs only for a non-empty URL whose time differs from the last one handled here.
        if (preloadUrl.isNotEmpty() && preloadUrlTime != lastPreloadTime) {
            lastPreloadTime = preloadUrlTime
            browserViewModel.searchFor(preloadUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        val clipboard = requireContext().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var urlFromClipboard = ""
        if (clipboard.hasPrimaryClip()) {
            clipboard.primaryClipDescription?.let {
                // Only plain-text, HTML or URI-list clips are read; any other type leaves the URL
                // empty.
                when {
                    it.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) -> {}
                    it.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) -> {}
                    it.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST) -> {}
                    else -> return@let
                }
                // The first clip item's text, trimmed; a missing item or text gives an empty
                // string.
                urlFromClipboard = (clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: "").trim()
            }
        }
        // Called even with an empty string, so an unusable clip still refreshes the list.
        browserViewModel.refreshDefaultUrl(urlFromClipboard)
        browserViewModel.formatList()
        // On change the clip is read again without the MIME type check used above.
        val listener = ClipboardManager.OnPrimaryClipChangedListener {
            urlFromClipboard = (clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: "").trim()
            browserViewModel.refreshDefaultUrl(urlFromClipboard)
            browserViewModel.formatList()
        }
        clipListener = listener
        clipboard.addPrimaryClipChangedListener(listener)
        // Each dialog pair is forwarded as its two parts; onPause removes this observer.
        inPageViewModel.dialog.observe(viewLifecycleOwner) {
            browserViewModel.handleDialogAction(
                it.first,
                it.second
            )
        }
    }

    /**
     * Back handling. When the WebView is shown and refreshVG is hidden, the toolbar items are
     * restored and the view model goes back. Otherwise the page's own history is used, and the
     * page closes when there is none.
     */
    override fun reset() {
        view?.let {
            val binding = SearchBinding.bind(it)
            if (webView != null && binding.webViewVG.indexOfChild(webView) != -1 && binding.refreshVG.visibility == View.GONE) {
                binding.refreshVG.show()
                binding.urlTV.show()
                binding.moreIV.show()
                binding.homeIV.show()
                binding.gasTV.hide()
                binding.cancelTV.hide()
                browserViewModel.onBackPressed()
                return
            }
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                closeWebView()
            }
        }
    }

    /**
     * Sets click, focus and enabled together, then picks tints from theme attributes: tertiary
     * text on a divider background when off, white on the accent background when on.
     */
    fun ImageView.setIconEnabled(isEnabled: Boolean) {
        isEnabled.apply { isClickable = this }
        isEnabled.apply { isFocusable = this }
        isEnabled.apply { this@setIconEnabled.isEnabled = this }
        if (!isEnabled) {
            imageTintList =
                ColorStateList.valueOf(requireContext().resolveThemeAttribute(R.attr.TextTertiary).data)
            backgroundTintList =
                ColorStateList.valueOf(requireContext().resolveThemeAttribute(R.attr.BgDivider).data)
        } else {
            imageTintList =
                ColorStateList.valueOf(requireContext().resolveThemeAttribute(R.attr.CommonWhite).data)
            backgroundTintList =
                ColorStateList.valueOf(requireContext().resolveThemeAttribute(R.attr.BgAccent).data)
        }
    }

    /**
     * Clears currentUrl, removes the WebView from its container, drops its scroll callback and
     * releases the reference. Only then does it go back, unless backOnClose is false as in
     * onDestroy.
     */
    fun closeWebView(backOnClose: Boolean = true) {
        currentUrl = ""
        view?.findViewById<FrameLayout?>(R.id.webViewVG)?.removeView(webView)
        webView?.apply { setOnScrollChangedCallback(null) }
        webView = null
        if (backOnClose) browserViewModel.onBackPressed()
    }

    /** The page menu under moreIV: back, forward (only when the page can go forward), reload and share. */
    private fun show(binding: SearchBinding) {
        val menu = layoutInflater.inflate(R.layout.menu_browser_actions, null)
        val popup = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val forwardTV = menu.requireViewById<TextView>(R.id.forwardTV)
        forwardTV.visibility = if (webView?.canGoForward() == true) View.VISIBLE else View.GONE
        forwardTV.setOnClickListener { webView?.goForward(); popup.dismiss() }
        menu.requireViewById<TextView>(R.id.backTV).setOnClickListener { reset(); popup.dismiss() }
        menu.requireViewById<TextView>(R.id.reloadTV).setOnClickListener { webView?.reload(); popup.dismiss() }
        menu.requireViewById<TextView>(R.id.shareTV).setOnClickListener { requireContext().shareText(webView?.url ?: currentUrl); popup.dismiss() }
        popup.showAsDropDown(binding.moreIV)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in onViewCreated and replaced each time the view is recreated.
     */
    var searchController: SearchDeleteItem? = null

    /** The search field's text submitted: an address opens, other text is searched; no text opens the clipboard's address. */
    @JvmField
    val onSearchAction: () -> kotlin.Unit = {
        browserViewModel.searchFor(view?.findViewById<EditText>(R.id.searchET)?.text?.toString()?.takeIf { it.isNotBlank() })
    }

    /**
     * Created once on first use and reused across view recreation. A tapped entry's value is
     * passed straight to searchFor.
     */
    val searchAdapter by lazy { SearchAdapter { browserViewModel.searchFor(it) } }
}
