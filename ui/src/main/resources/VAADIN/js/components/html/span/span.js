/* Client part of Span: a <span> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_span_Span = function () {
    var element = document.createElement('span');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
        // kept spaces: the text often sits between other inline components
        element.style.cssText = 'white-space: pre-wrap;' + (state.css || '');
    };
};
