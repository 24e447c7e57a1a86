package com.walletconnect

/** The collection menu's options (CollectionMenuSheet), applied by DashboardViewModel.setCollectionMenuAction. */
enum class CollectionMenuEnum { GRID, HORIZONTAL, FEATURED, OPEN, SHARE, COLLAPSE, CHANGE_COLLECTION }
