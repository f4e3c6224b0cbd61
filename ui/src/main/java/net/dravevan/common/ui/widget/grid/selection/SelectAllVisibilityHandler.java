package net.dravevan.common.ui.widget.grid.selection;

import com.vaadin.server.SerializableSupplier;
import com.vaadin.ui.UI;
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
        if (!(selectionModel instanceof MultiSelectionModel)) {
            return;
        }
        MultiSelectionModel<?> model = (MultiSelectionModel<?>) selectionModel;
        MultiSelectionModel.SelectAllCheckBoxVisibility visibility = size > 0
                ? MultiSelectionModel.SelectAllCheckBoxVisibility.VISIBLE
                : MultiSelectionModel.SelectAllCheckBoxVisibility.HIDDEN;
        if (model.getSelectAllCheckBoxVisibility() != visibility) {
            model.setSelectAllCheckBoxVisibility(visibility);
            // rows are counted while the grid is being written to the browser, possibly after the
            // model has written its state, so the model is marked for the next response as well
            UI ui = model.getUI();
            if (ui != null) {
                ui.access(model::markAsDirty);
            }
        }
    }
}
