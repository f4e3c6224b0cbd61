package net.dravevan.common.ui.widget.grid;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * Back end of a GridWidget: one page of the entities matching the search text, and their count.
 */
public interface EntityProvider<T> extends Serializable {

    List<T> getEntities(String searchText, Pageable pageable);

    int size(String searchText);
}
