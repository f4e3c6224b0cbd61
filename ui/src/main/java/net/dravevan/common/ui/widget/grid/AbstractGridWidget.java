package net.dravevan.common.ui.widget.grid;

import com.vaadin.data.provider.DataCommunicator;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Grid;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.TextField;

import net.dravevan.common.ui.Css;

import org.vaadin.viritin.layouts.MHorizontalLayout;
import org.vaadin.viritin.layouts.MVerticalLayout;

/**
 * Grid with a search field and a loading indicator above it. The indicator is shown while rows
 * are being loaded and hidden once the grid has sent them to the browser.
 */
public abstract class AbstractGridWidget<T> extends MVerticalLayout {

    private static final long serialVersionUID = 3950417226370315047L;

    private final TextField searchField = new TextField();
    private final CommonLoadingIndicator commonLoadingIndicator = new CommonLoadingIndicator();
    private final Grid<T> grid = new Grid<T>(new DataCommunicator<T>() {

        private static final long serialVersionUID = -2417339567717254451L;

        @Override
        protected void onRequestRows(int firstRowIndex, int numberOfRows, int firstCachedRowIndex, int cacheSize) {
            super.onRequestRows(firstRowIndex, numberOfRows, firstCachedRowIndex, cacheSize);
            // rows past the first are asked for when the grid is scrolled down
            if (firstRowIndex > 0) {
                onGridVerticalScrolled();
            }
        }

        @Override
        protected void sendDataToClient(boolean initial) {
            super.sendDataToClient(initial);
            commonLoadingIndicator.hideLoadingIndicator();
        }
    }) {

        private static final long serialVersionUID = 6183040599911046064L;
    };

    protected AbstractGridWidget() {
        searchField.setPlaceholder("Search");
        searchField.addValueChangeListener(event -> {
            if (event.isUserOriginated()) {
                search(event.getValue());
            }
        });
        grid.setWidth("100%");
        withMargin(false).withStyleName(Css.GRID_WRAPPER);
        add(new MHorizontalLayout()
                .withStyleName(Css.GRID_CONTROLS)
                .add(searchField, commonLoadingIndicator)
                .alignAll(Alignment.MIDDLE_LEFT));
        add(grid);
    }

    public abstract void search(String searchText);

    /**
     * Loads the rows again from the data provider.
     */
    public void refreshRows() {
        grid.getDataProvider().refreshAll();
    }

    /**
     * Called when the grid asks for rows further down, i.e. after a vertical scroll.
     */
    protected void onGridVerticalScrolled() {
        // nothing by default
    }

    public Grid<T> getGrid() {
        return grid;
    }

    public TextField getSearchField() {
        return searchField;
    }

    public CommonLoadingIndicator getCommonLoadingIndicator() {
        return commonLoadingIndicator;
    }

    /**
     * Indeterminate progress bar shown while the grid loads.
     */
    public static class CommonLoadingIndicator extends ProgressBar {

        private static final long serialVersionUID = -8245713419766700457L;

        public CommonLoadingIndicator() {
            setIndeterminate(true);
            addStyleName(Css.GRID_LOADING_INDICATOR);
        }

        public void showLoadingIndicator() {
            setVisible(true);
        }

        public void hideLoadingIndicator() {
            setVisible(false);
        }

        public boolean isLoadingIndicatorVisible() {
            return isVisible();
        }
    }
}
