/*
 * Drives a browser screen by turning typed text into a page address and building the start-page
 * list of suggestions and visit history grouped by day. The init block keeps gas info in step with
 * the selected wallet and opens each query the browser repository emits. formatList reads the
 * query, defaultUrl and search flags, fills history and suggestions when they are empty, then
 * posts a header state and an item list, all under the mutex. Callers such as onBackPressed and
 * resumeSearch set those fields first and then call formatList. navigateTo either opens the text
 * as a direct address or builds a search URL, and publishes the result through url.
 */
package com.walletconnect

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import fenbenia.digital.R
import com.walletconnect.InputItem.EnteredTextItem

/**
 * Outside code sees only read-only LiveData; the mutable backing fields stay private. The plain
 * fields below are state that formatList reads and that the search and back handlers write.
 */
class BrowserViewModel(
    router: Router,
    private val selectedWalletRepository: SelectedWalletRepository,
    val browserHistoryDao: BrowserHistoryDao,
    private val contextRepository: ContextRepository,
    private val browserDataSource: BrowserDataSource,
    private val browserScreens: BrowserScreens,
    private val browserRepository: BrowserRepository
) : BaseViewModel(router) {

    companion object {
        private const val QUERY_PREFIX = "https://www.google.com/search?q="
        private const val PROTOCOL_PREFIX = "https://"
    }

    val items: LiveData<List<InputItem>> get() = mutableItems
    private val mutableItems = MutableLiveData<List<InputItem>>()

    val url: LiveData<String?> get() = mutableUrl
    private val mutableUrl = MutableLiveData<String?>()

    val gasInfo: LiveData<GasModel?> get() = mutableGasInfo
    private val mutableGasInfo = MutableLiveData<GasModel?>()

    val isSearchActive: LiveData<Boolean?> get() = mutableSearchActive
    private val mutableSearchActive = MutableLiveData<Boolean?>()

    val state: LiveData<EnteredTextItem?> get() = mutableState
    private val mutableState = MutableLiveData<EnteredTextItem?>()

    /**
     * Synchronized because it can be appended from different coroutines; navigateTo adds only the
     * search URLs it builds, not addresses opened directly.
     */
    val searchQueries: MutableList<String> = Collections.synchronizedList(arrayListOf())

    /**
     * Held for the whole of formatList, so two overlapping builds cannot both fill history or
     * suggestions or interleave their posted results.
     */
    val mutex: Mutex = Mutex()

    private var defaultUrl: String = ""
    private var query: String = ""
    private var isSearching: Boolean = false
    private var showAllSuggestions: Boolean = false
    /**
     * When non-empty and matching a history entry's addressUrl, formatList shows that entry under
     * a Recently closed header.
     */
    private var recentlyClosedUrl: String = ""
    val history: ArrayList<SearchHistoryModel> = arrayListOf()
    private val suggestions: ArrayList<Suggestion> = arrayListOf()

    init {
        // The value is posted rather than set because collection runs on the IO context;
        // collectLatest drops unfinished work for an older value when a newer one arrives.
        launchTracked(null) {
            withIoContext {
                selectedWalletRepository.gasFlow()
                    .collectLatest { mutableGasInfo.postValue(it?.toGasModel()) }
            }
        }

        launchTracked(null) {
            // Runs on the main context because navigateTo assigns mutableUrl.value directly, and
            // LiveData allows setValue only on the main thread.
            withMainContext {
                browserRepository.observeSearchQueries().collectLatest {
                    navigateTo(it)
                }
            }
        }
    }

    override fun onBackPressed() {
        // An open search overlay is closed first; the start list is rebuilt with an empty query.
        if (mutableSearchActive.value == true) {
            query = ""
            isSearching = false
            formatList()
            mutableSearchActive.value = false
        } else {
            // Only when no page is shown does back leave the screen; otherwise the url is cleared
            // so the view returns to the start list.
            if (mutableUrl.value.isNullOrEmpty()) {
                super.onBackPressed()
            } else {
                query = ""
                isSearching = false
                formatList()
                mutableSearchActive.value = false
                mutableUrl.value = ""
            }
        }
    }

    fun formatList(): Job = launchTracked(null) {
        withIoContext {
            mutex.lock()
            try {
                if (history.isEmpty()) {
                    history.addAll(browserHistoryDao.getAllHistory().map {
                        it.toHistoryItem().apply {
                            // Index is the difference in whole UTC epoch days, not local calendar
                            // days. For example, now on epoch day 19000 and a visit on day 18999
                            // gives 1, which is shown under Yesterday.
                            this.index =
                                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
                                    .minus(TimeUnit.MILLISECONDS.toDays(this.date.toLong()))
                                    .toInt()

                        }
                    }.reversed())
                }

                val dialogActive = defaultUrl.isNotEmpty()
                // True only when not searching and no history exists.
                val hasItems = !isSearching && history.isEmpty()
                // Example: query "abc", showAllSuggestions false and a non-empty history skip the
                // first branch, so the header is off.
                val headerActive = when {
                    !isSearching && history.isEmpty() -> false
                    query.isNotEmpty() -> showAllSuggestions
                    else -> true
                }

                mutableState.postValue(
                    EnteredTextItem(
                        query,
                        dialogActive,
                        hasItems,
                        headerActive,
                        isSearching || showAllSuggestions || isSearchActive.value == true,
                    )
                )

                val histories: ArrayList<InputItem> = arrayListOf()

                // Suggestions are read from the data source only while the cached list is empty,
                // so later builds reuse it.
                if (suggestions.isEmpty()) {
                    suggestions.addAll(browserDataSource.getSuggestionDtos().map {
                        Suggestion(
                            it.url,
                            it.iconUrl,
                            it.name,
                            it.bgColor
                        )
                    })
                }

                // The full suggestion grid appears only for an empty query, or once after
                // resumeSearch set showAllSuggestions.
                if (suggestions.isNotEmpty() && (query.isEmpty() || showAllSuggestions)) {
                    suggestions.map { InputItem.SuggestionItem(it) }
                        .let { histories.addAll(it) }
                }

                if (history.isNotEmpty() && (query.isEmpty() || showAllSuggestions)) {
                    histories.add(InputItem.SpacerItem(0))

                    if (recentlyClosedUrl.isNotEmpty()) {
                        history.firstOrNull { it.addressUrl == recentlyClosedUrl }?.run {
                            histories.add(
                                InputItem.HeaderItem(
                                    contextRepository.getString(R.string.BrowserScreen_RecentlyClosed_Field)
                                )
                            )

                            histories.add(InputItem.PreviewItem(this))
                        }
                    }

                    // groupBy keeps keys in first-appearance order, so day sections follow the
                    // order of history. Each section is sorted newest first, and the two flags
                    // mark the first and last row of that section.
                    history.groupBy { it.index }.forEach {
                        val date: String = when (it.key) {
                            0 -> {
                                contextRepository.getString(R.string.SearchScreen_Today_Title)
                            }

                            1 -> {
                                contextRepository.getString(R.string.SearchScreen_Yesterday_Title)
                            }

                            else -> {
                                // Days two or more back are labelled with the first entry's
                                // timestamp, formatted as day, full month name and year in US
                                // English.
                                SimpleDateFormat("dd MMMM yyyy", Locale.US).format(
                                    Date(it.value.first().date.toLong())
                                )
                            }
                        }

                        histories.add(InputItem.HeaderItem(date))

                        it.value.sortedByDescending { it.date.toLong() }
                            .mapIndexed { index, item ->
                                InputItem.ModelItem(
                                    item,
                                    index == 0,
                                    index == it.value.lastIndex,
                                )
                            }.let {
                                histories.addAll(it)
                            }
                    }
                } else if (query.isNotEmpty() && !showAllSuggestions) {
                    // A case-sensitive substring match on the address only; titles are not
                    // searched.
                    val searchedHistory = history.filter { it.addressUrl.contains(query) }

                    if (searchedHistory.isNotEmpty()) {
                        histories.add(
                            InputItem.HeaderItem(
                                contextRepository.getString(R.string.SearchScreen_History_Title)
                            )
                        )

                        searchedHistory.sortedByDescending { it.date.toLong() }
                            .mapIndexed { index, item ->
                                InputItem.ModelItem(
                                    item,
                                    index == 0,
                                    index == searchedHistory.lastIndex
                                )
                            }
                            .let { histories.addAll(it) }
                    }

                    val filteredSuggestions = suggestions.filter { it.url.contains(query) }

                    if (filteredSuggestions.isNotEmpty()) {
                        histories.add(
                            InputItem.HeaderItem(
                                contextRepository.getString(R.string.SearchScreen_Suggestions_Title)
                            )
                        )

                        // Matching suggestions are wrapped as SearchHistoryModel rows with id -1
                        // and an empty date, so they render with the same row type as history.
                        filteredSuggestions.mapIndexed { index, suggestion ->
                            InputItem.ModelItem(
                                SearchHistoryModel(
                                    -1,
                                    suggestion.name,
                                    suggestion.url,
                                    suggestion.iconUrl,
                                    ""
                                ), index == 0, index == filteredSuggestions.lastIndex
                            )
                        }.let {
                            histories.addAll(it)
                        }
                    }
                }

                // Reset after every build, so the flag set by resumeSearch affects just one
                // rendering.
                showAllSuggestions = false

                // Every list ends with an empty header item, even when nothing else was added.
                histories.add(InputItem.HeaderItem(""))

                mutableItems.postValue(histories)
            } finally {
                mutex.unlock()
            }
        }
    }

    fun searchFor(query: String?) {
        // A null query falls back to defaultUrl, which may itself be empty.
        this.query = query ?: defaultUrl
        mutableSearchActive.value = false

        sendEvent(TrackingEvent(1, false, true))

        navigateTo(this.query.trim())
    }

    fun reload() {
        mutableSearchActive.value = false

        sendEvent(TrackingEvent(1, true, true))
        // Repeats the last stored query; the tracking event differs from searchFor only in its
        // second flag.
        navigateTo(query.trim())
    }

    fun navigateTo(query: String) {
        if (URLUtil.isValidUrl(query) && !query.contains(" ") && query.contains(".")) {
            mutableUrl.value = query.trim()
        } else {
            val searchUrl = if (AddressValidator.isAddress(query)) {
                PROTOCOL_PREFIX + query.trim()
            } else {
                QUERY_PREFIX + Uri.encode(query.trim())
            }

            mutableUrl.value = searchUrl

            searchQueries.add(searchUrl)
        }
    }

    /** The address on the clipboard, offered on the start page and opened by a search without text. */
    fun refreshDefaultUrl(url: String) {
        defaultUrl = url
    }

    fun resumeSearch(url: String) {
        // The current page address is put back into the search box, and the overlay opens with all
        // suggestions visible for the next build.
        query = url
        mutableSearchActive.value = true
        showAllSuggestions = true
        formatList()
    }

    /**
     * The in-memory history list is passed to saveUrl along with the address.
     */
    fun saveWebPageSearchHistory(url: String) = launchTracked { saveUrl(history, url) }

    fun saveWebPageSearchHistory(url: String?, title: String?) = launchTracked { SaveWebTitleJob(url, title, this)() }

    /**
     * Unlike the other launchers, this one hands launchTracked a RemoveUrlCoroutine object built
     * from this view model and the url, instead of a lambda.
     */
    fun removeWebSearchHistoryItem(url: String) = launchTracked(null, RemoveUrlCoroutine(this, url))

    fun removeHistoryItem(item: InputItem) = launchTracked { removeHistory(item) }

    fun clearData() = launchTracked { clearHistory() }

    /** A page started loading: the search overlay gives way to it. */
    fun searchWallet() {
        mutableSearchActive.value = false
    }

    /** Tells the user why the watch-only selection gave way to [wallet], and selects that wallet. */
    fun handleDialogAction(params: DialogParams, wallet: TotalWalletModel) {
        showDialog(params, null)
        // The dialog is shown first; the wallet is then mapped to its DTO form and stored as the
        // selection in a tracked coroutine.
        launchTracked { selectedWalletRepository.setSelectedWallet(WalletMappers.toTotalWalletDto(wallet)) }
    }
}
