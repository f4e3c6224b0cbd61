package net.dravevan.common.ui.widget.grid;

import java.io.Serializable;

/**
 * Told the row count each time the grid's data provider has counted its rows.
 */
@FunctionalInterface
public interface IDataProviderSizeListener extends Serializable {

    void onSizeFetchedAction(int size);
}
