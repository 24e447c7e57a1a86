package com.walletconnect

/** The collection menu's options (CollectionMenuSheet), applied by DashboardViewModel.setCollectionMenuAction. */
enum class CollectionMenuEnum { GRID, HORIZONTAL, FEATURED, SHARE, COLLAPSE, CHANGE_COLLECTION }
