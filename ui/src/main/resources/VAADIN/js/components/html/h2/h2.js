/* Client part of H2: a <h2> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_h2_H2 = function () {
    var element = document.createElement('h2');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
