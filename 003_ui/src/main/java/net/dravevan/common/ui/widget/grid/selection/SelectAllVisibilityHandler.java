package net.dravevan.common.ui.widget.grid.selection;

import com.vaadin.server.SerializableSupplier;
import com.vaadin.ui.components.grid.GridSelectionModel;
import com.vaadin.ui.components.grid.MultiSelectionModel;

import lombok.NonNull;

import net.dravevan.common.ui.widget.grid.IDataProviderSizeListener;

/**
 * Shows the "select all" checkbox of a multi-select grid only while the grid has rows. Grids with
 * a back-end data provider hide it by default.
 */
public class SelectAllVisibilityHandler implements IDataProviderSizeListener {

    private static final long serialVersionUID = -6226563386402427391L;

    private final SerializableSupplier<GridSelectionModel<?>> selectionModelSupplier;

    public SelectAllVisibilityHandler(@NonNull SerializableSupplier<GridSelectionModel<?>> selectionModelSupplier) {
        this.selectionModelSupplier = selectionModelSupplier;
    }

    @Override
    public void onSizeFetchedAction(int size) {
        GridSelectionModel<?> selectionModel = selectionModelSupplier.get();
        if (selectionModel instanceof MultiSelectionModel) {
            ((MultiSelectionModel<?>) selectionModel).setSelectAllCheckBoxVisibility(size > 0
                    ? MultiSelectionModel.SelectAllCheckBoxVisibility.VISIBLE
                    : MultiSelectionModel.SelectAllCheckBoxVisibility.HIDDEN);
        }
    }
}
