/*
 * On each entry, the view builds a GridWidget over a DeviceProvider, with one text column,
 * multi-selection and a label that counts the selected rows, plus a button that resolves to the
 * widgets view. DeviceProvider generates the 500 names and filters them on every call. getEntities
 * returns one page by skipping and limiting the matches, and size counts the matches for the same
 * search text.
 */
package net.dravevan.example.ui;

import com.vaadin.navigator.ViewChangeListener;
import com.vaadin.spring.annotation.SpringView;
import com.vaadin.ui.Grid;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.dravevan.common.ui.view.AbstractBaseView;
import net.dravevan.common.ui.widget.grid.EntityProvider;
import net.dravevan.common.ui.widget.grid.GridWidget;

import org.springframework.data.domain.Pageable;
import org.vaadin.viritin.button.MButton;
import org.vaadin.viritin.label.MLabel;

/**
 * A paged, searchable grid over 500 generated devices.
 */
@SpringView(name = GridView.NAME)
public class GridView extends AbstractBaseView<ExampleUser> {

    private static final long serialVersionUID = 1L;

    static final String NAME = "grid";

    @Override
    public String getViewName() {
        return NAME;
    }

    @Override
    public void enter(ViewChangeListener.ViewChangeEvent event) {
        super.enter(event);
        // Drops the grid of the previous visit, so each entry starts with a fresh grid and an
        // empty selection.
        removeAllComponents();
        GridWidget<String> gridWidget = new GridWidget<>(new DeviceProvider());
        gridWidget.getGrid().addColumn(name -> name).setCaption("Device");
        gridWidget.getGrid().setSelectionMode(Grid.SelectionMode.MULTI);
        MLabel selected = new MLabel("0 selected");
        // The count comes from all selected items in the event, not only from the rows that just
        // changed.
        gridWidget.getGrid().addSelectionListener(e -> selected.setValue(e.getAllSelectedItems().size() + " selected"));
        add(gridWidget, selected, new MButton("Back").withListener(e -> resolveView(WidgetsView.NAME)));
    }

    /**
     * Device names "router-001" ... "router-500", searched by substring.
     */
    private static class DeviceProvider implements EntityProvider<String> {

        private static final long serialVersionUID = 1L;

        private Stream<String> matching(String searchText) {
            // %03d pads to three digits, so 7 gives "router-007". A null search text matches every
            // name, as does an empty one, since contains("") is true. The match is a
            // case-sensitive substring test: "-05" matches router-050 to router-059.
            return IntStream.rangeClosed(1, 500).mapToObj(i -> String.format("router-%03d", i))
                    .filter(name -> searchText == null || name.contains(searchText));
        }

        @Override
        public List<String> getEntities(String searchText, Pageable pageable) {
            // For example, offset 20 and page size 10 with no search text give router-021 to
            // router-030.
            return matching(searchText).skip(pageable.getOffset()).limit(pageable.getPageSize()).collect(Collectors.toList());
        }

        @Override
        public int size(String searchText) {
            // There are at most 500 matches, so the cast to int cannot overflow.
            return (int) matching(searchText).count();
        }
    }
}
