/*
 * Callbacks for a food search screen: new results as a raw list, the stored search history, and
 * removal of one keyword or of the whole history.
 */
package com.kk.user.presentation.diet.view;

import java.util.List;

public interface FoodSearchView {
    void onRefreshFoodSearchResult(List results);

    void onRefreshFoodSearchHistory(String[] histories);

    void onRemoveSearchHistory(String keyword, boolean isAll);
}
