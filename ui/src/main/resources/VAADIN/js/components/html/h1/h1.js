/* Client part of H1: a <h1> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_h1_H1 = function () {
    var element = document.createElement('h1');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
