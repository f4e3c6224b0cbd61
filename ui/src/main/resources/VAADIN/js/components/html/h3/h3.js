/* Client part of H3: a <h3> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_h3_H3 = function () {
    var element = document.createElement('h3');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
