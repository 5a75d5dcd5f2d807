/*
 * Names the item filters; each constant selects one category list in the view model.
 */
package com.lannoren.nav.viewmodel

enum class Filter {
    /**
     * NEW is the starting filter, matching the initial item list.
     */
    NEW, POPULAR, CHARACTER, LEGENDARY, MINDEP, BOOKMAKERS
}
