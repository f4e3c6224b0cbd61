/*
 * Stand-in for org.vaadin.artur.spring.dataprovider.FilterablePageableDataProvider of the spring
 * data provider add-on (not on Maven Central): a back-end data provider that turns the Vaadin
 * offset/limit query into a Spring Data page request and hands back the requested rows.
 */
package org.vaadin.artur.spring.dataprovider;

import com.vaadin.data.provider.AbstractBackEndDataProvider;
import com.vaadin.data.provider.Query;
import com.vaadin.data.provider.QuerySortOrder;
import com.vaadin.shared.data.sort.SortDirection;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public abstract class FilterablePageableDataProvider<T, F> extends AbstractBackEndDataProvider<T, F> {

    protected abstract Page<T> fetchFromBackEnd(Query<T, F> query, Pageable pageable);

    protected abstract List<QuerySortOrder> getDefaultSortOrders();

    @Override
    protected Stream<T> fetchFromBackEnd(Query<T, F> query) {
        int offset = query.getOffset();
        int limit = query.getLimit();
        // smallest page size whose one page covers all requested rows
        int pageSize = Math.max(limit, 1);
        while (offset / pageSize != (offset + (long) limit - 1) / pageSize) {
            pageSize++;
        }
        int pageNumber = offset / pageSize;
        PageRequest pageRequest = PageRequest.of(pageNumber, pageSize, toSort(query));
        List<T> rows = fetchFromBackEnd(query, pageRequest).getContent();
        int from = offset - pageNumber * pageSize;
        int to = Math.min(from + limit, rows.size());
        return rows.subList(from, to).stream();
    }

    private Sort toSort(Query<T, F> query) {
        List<QuerySortOrder> sortOrders = query.getSortOrders().isEmpty() ? getDefaultSortOrders() : query.getSortOrders();
        return Sort.by(sortOrders.stream()
                .map(order -> order.getDirection() == SortDirection.DESCENDING
                        ? Sort.Order.desc(order.getSorted())
                        : Sort.Order.asc(order.getSorted()))
                .collect(Collectors.toList()));
    }
}
