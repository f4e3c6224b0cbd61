/*
 * Shows entities from an EntityProvider in a grid and filters them by the search field's text. The
 * grid gets its data provider only on the first UI poll: the constructor turns on a 1 ms poll, and
 * that first poll removes its own listener, turns polling off, installs the internal provider and
 * hides the loading indicator. The internal provider reads the search text on each count and page
 * fetch. It sends each count to onSizeFetched, which drives the select-all handler.
 */
package net.dravevan.common.ui.widget.grid;

import com.vaadin.data.provider.Query;
import com.vaadin.data.provider.QuerySortOrder;
import com.vaadin.shared.Registration;
import com.vaadin.ui.UI;

import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import lombok.NonNull;

import net.dravevan.common.ui.widget.grid.selection.SelectAllVisibilityHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.vaadin.artur.spring.dataprovider.FilterablePageableDataProvider;

public class GridWidget<T> extends AbstractGridWidget<T> {

    private static final Logger log = LoggerFactory.getLogger(GridWidget.class);

    private static final long serialVersionUID = -5691538812604185257L;

    private final EntityProvider<T> rawEntityProvider;

    private final IDataProviderSizeListener selectAllVisibilityHandler;

    private InternalEntityProvider internalEntityProvider;

    private Registration initPollerRegistration;

    /**
     * Must be constructed while a Vaadin UI is current, because registerDataPoller calls
     * UI.getCurrent(). The handler gets a supplier, so it reads the grid's selection model when
     * used rather than now.
     */
    public GridWidget(@NonNull EntityProvider<T> entityProvider) {
        this.rawEntityProvider = entityProvider;
        this.selectAllVisibilityHandler = new SelectAllVisibilityHandler(() -> getGrid().getSelectionModel());
        registerDataPoller();
    }

    /**
     * Without a search field this only logs. Otherwise the indicator is shown and the text is set
     * before refreshRows, so the next count and fetch read the new text.
     */
    @Override
    public void search(String searchText) {
        if (getSearchField() == null) {
            log.warn("Searching suppressed, search field is null! Text = '{}'", searchText);
            return;
        }

        getCommonLoadingIndicator().showLoadingIndicator();

        log.debug("Searching = '{}'", searchText);
        getSearchField().setValue(searchText);

        refreshRows();
    }

    public EntityProvider<T> getEntityProvider() {
        return rawEntityProvider;
    }

    public void updateRow(T entity) {
        getGrid().getDataProvider().refreshItem(entity);
    }

    public void updateRows(Collection<T> entities) {
        entities.forEach(this::updateRow);
    }

    public void recalculateColumnsWidth() {
        getGrid().recalculateColumnWidths();
    }

    /**
     * Defers setting the "InternalEntityProvider" as the grid's DataProvider until the first UI poll,
     * after which the poll listener is removed and polling is switched off.
     */
    private void registerDataPoller() {
        initPollerRegistration = UI.getCurrent().addPollListener(event -> {
            // The registration is already assigned by the time a poll arrives. Removing it first
            // makes the setup run only once.
            initPollerRegistration.remove();

            // A negative interval turns UI polling off, since nothing else here needs it.
            setPollInterval(-1);

            // initialize the entity provider
            this.internalEntityProvider = new InternalEntityProvider(rawEntityProvider);
            getGrid().setDataProvider(this.internalEntityProvider);
            getCommonLoadingIndicator().hideLoadingIndicator();

            // recalculate columns widths
            recalculateColumnsWidth();
        });

        // The 1 ms interval makes the first poll, and with it the data setup, follow right after
        // the UI is shown.
        setPollInterval(1);
    }

    private void setPollInterval(int intervalInMillis) {
        UI.getCurrent().setPollInterval(intervalInMillis);
    }

    private void onSizeFetched(int size) {
        // With no rows, no page fetch follows to end the loading, so the indicator is hidden here.
        if (size <= 0) {
            getCommonLoadingIndicator().hideLoadingIndicator();
        }

        if (selectAllVisibilityHandler == null) {
            // may be called before the handler is initialized
            return;
        }
        selectAllVisibilityHandler.onSizeFetchedAction(size);
    }

    @Override
    protected void onGridVerticalScrolled() {
        super.onGridVerticalScrolled();

        if (getCommonLoadingIndicator().isLoadingIndicatorVisible()) {
            // if it's already visible, don't show the loading indicator again
            return;
        }

        getCommonLoadingIndicator().showLoadingIndicator();
    }

    private class InternalEntityProvider extends FilterablePageableDataProvider<T, Object> {

        private static final long serialVersionUID = -3253752528505502531L;

        @NonNull
        private final EntityProvider<T> entityProvider;

        public InternalEntityProvider(@NonNull EntityProvider<T> entityProvider) {
            this.entityProvider = entityProvider;

            // display loading indicator as soon as any data provider action is performed
            addDataProviderListener(event -> getCommonLoadingIndicator()
                    .showLoadingIndicator());
        }

        @Override
        protected Page<T> fetchFromBackEnd(Query<T, Object> query, Pageable pageable) {
            String searchText = getSearchField().getValue();

            log.debug("{}, search = '{}'", pageable.toString(), searchText);
            List<T> entities = entityProvider.getEntities(searchText, pageable);

            // Built from the list alone, the page's total is the list size; the grid's row count
            // comes from sizeInBackEnd instead.
            return new PageImpl<>(entities);
        }

        @Override
        protected Stream<T> fetchFromBackEnd(Query<T, Object> query) {
            // If the superclass throws IllegalArgumentException, the grid gets an empty stream
            // rather than the exception.
            Stream<T> returnDataStream = Stream.empty();
            try {
                returnDataStream = super.fetchFromBackEnd(query);
            } catch (IllegalArgumentException e) {
                log.info("Error while fetching grid data from backend. Possibly due to interrupted ongoing DataCommunicator sync request by grid search.");
            }
            return returnDataStream;
        }

        @Override
        protected List<QuerySortOrder> getDefaultSortOrders() {
            // When the grid has no sort set, rows are ordered ascending by the "id" property.
            return QuerySortOrder.asc("id").build();
        }

        @Override
        protected int sizeInBackEnd(Query<T, Object> query) {
            String searchText = getSearchField().getValue();

            log.debug("Count request, search = '{}'", searchText);
            int size = entityProvider.size(searchText);

            // Each count passes through onSizeFetched before it is returned, so the select-all
            // handler always sees the latest size.
            onSizeFetched(size);

            return size;
        }
    }
}
