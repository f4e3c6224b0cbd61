/*
 * Checks GridWidget against an in-memory provider of the names n1 to n100. It covers paging
 * through the grid's data provider, the counts after searches, and that the multi-select grid
 * shows its select-all checkbox only while rows exist.
 */
package net.dravevan.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vaadin.data.provider.DataProvider;
import com.vaadin.data.provider.Query;
import com.vaadin.ui.Grid;
import com.vaadin.ui.UI;
import com.vaadin.ui.components.grid.MultiSelectionModel;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.dravevan.common.ui.widget.grid.EntityProvider;
import net.dravevan.common.ui.widget.grid.GridWidget;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Pageable;

class GridWidgetTest {

    @AfterEach
    void clearUi() {
        UI.setCurrent(null);
    }

    @Test
    void gridPagesSearchesAndOffersSelectAll() {
        TestUI ui = new TestUI();
        UI.setCurrent(ui);
        GridWidget<String> widget = new GridWidget<>(new Names());
        widget.getGrid().setSelectionMode(Grid.SelectionMode.MULTI);
        ui.poll();

        @SuppressWarnings("unchecked")
        DataProvider<String, Object> provider = (DataProvider<String, Object>) widget.getGrid().getDataProvider();
        // Offset 10 with limit 5 skips n1 to n10, so the rows are n11 to n15.
        assertEquals(List.of("n11", "n12", "n13", "n14", "n15"),
                provider.fetch(new Query<>(10, 5, Collections.emptyList(), null, null)).collect(Collectors.toList()));
        assertEquals(100, provider.size(new Query<>()));
        MultiSelectionModel<String> selection = (MultiSelectionModel<String>) widget.getGrid().getSelectionModel();
        // With 100 rows counted, the select-all checkbox is visible.
        assertEquals(MultiSelectionModel.SelectAllCheckBoxVisibility.VISIBLE, selection.getSelectAllCheckBoxVisibility());

        widget.search("9");
        // The search "9" matches the ten names ending in 9 (n9 to n99) plus n90 to n98, which
        // makes 19 in all.
        assertEquals(19, provider.size(new Query<>()));
        widget.search("nothing");
        assertEquals(0, provider.size(new Query<>()));
        // A count of zero hides the checkbox again.
        assertEquals(MultiSelectionModel.SelectAllCheckBoxVisibility.HIDDEN, selection.getSelectAllCheckBoxVisibility());
    }

    private static class Names implements EntityProvider<String> {

        private Stream<String> matching(String searchText) {
            // A null search text matches every name.
            return IntStream.rangeClosed(1, 100).mapToObj(i -> "n" + i).filter(n -> searchText == null || n.contains(searchText));
        }

        @Override
        public List<String> getEntities(String searchText, Pageable pageable) {
            // Returns the page that the Pageable names, by skipping its offset and taking its page
            // size of the matches.
            return matching(searchText).skip(pageable.getOffset()).limit(pageable.getPageSize()).collect(Collectors.toList());
        }

        @Override
        public int size(String searchText) {
            return (int) matching(searchText).count();
        }
    }
}
