/* Client part of Bold: a <b> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_bold_Bold = function () {
    var element = document.createElement('b');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
