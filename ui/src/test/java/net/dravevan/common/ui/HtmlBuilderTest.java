/*
 * Checks that the HTML element builders and the support table model render exact markup. Each test
 * builds a tree fluently, renders it to a string and compares the whole string, so attribute
 * order, quoting and text escaping are all pinned.
 */
package net.dravevan.common.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.dravevan.common.ui.html.element.DivElement;
import net.dravevan.common.ui.html.element.TextElement;
import net.dravevan.common.ui.html.element.list.ListItemElement;
import net.dravevan.common.ui.html.element.list.OrderedListElement;
import net.dravevan.common.ui.html.element.table.TableDataElement;
import net.dravevan.common.ui.html.element.table.TableElement;
import net.dravevan.common.ui.html.element.table.TableRowElement;
import net.dravevan.common.ui.support.html.Column;
import net.dravevan.common.ui.support.html.HeaderColumn;
import net.dravevan.common.ui.support.html.HeaderRow;
import net.dravevan.common.ui.support.html.Row;
import net.dravevan.common.ui.support.html.Table;

import org.junit.jupiter.api.Test;

class HtmlBuilderTest {

    @Test
    void elementsComposeSeparatedAttributesAndEscapedText() {
        // The ordered list emits type="1" although no type was set, and its class attribute comes
        // first. The list item also carries type="1" before its value. Text content has < and >
        // escaped as &lt; and &gt;.
        assertEquals("<ol class=\"c\" type=\"1\"><li type=\"1\" value=\"3\">a &lt;b&gt;</li></ol>",
                new OrderedListElement().withClassName("c")
                        .withContent(new ListItemElement().withNumberOrderValue(3).withContent(TextElement.of("a <b>")))
                        .composeHTMLElement());
        // Attributes come out as type, then reversed, then start, and reversed is written with the
        // value "true" rather than as a bare attribute.
        assertEquals("<ol type=\"1\" reversed=\"true\" start=\"5\"></ol>",
                new OrderedListElement().withReversedValue(true).withStartingNumber(5).composeHTMLElement());
        // Alignment enums render as lower-case values, CENTER as "center" and LEFT as "left", and
        // an empty data cell still gets its closing tag.
        assertEquals("<table align=\"center\"><tr align=\"left\"><td colspan=\"2\"></td></tr></table>",
                new TableElement().withTableAlignment(TableElement.ETableAlign.CENTER)
                        .withContent(new TableRowElement().withRowAlignment(TableRowElement.ETableRowAlign.LEFT)
                                .withContent(new TableDataElement().withColSpan(2)))
                        .composeHTMLElement());
    }

    @Test
    void textLinesBecomeBreaks() {
        DivElement div = new DivElement();
        // "a\n\nb" holds two newlines, yet only one break is expected, so the blank line adds no
        // break and none follows the last line.
        UiUtils.addStringWithLineSeparator(div, "a\n\nb");
        assertEquals("<div>a<br>b</div>", div.composeHTMLElement());
    }

    @Test
    void supportTableComposesHeaderAndRows() {
        // The support Table renders through toString, with the header row first as th cells and
        // data rows after it as td cells.
        assertEquals("<table cellpadding=\"2\"><tr><th>H</th></tr><tr><td>v</td></tr></table>",
                new Table().withCellPadding(2).withHeaderRow(new HeaderRow().withColumn(new HeaderColumn("H")))
                        .withRow(new Row().withColumn(new Column("v"))).toString());
    }
}
