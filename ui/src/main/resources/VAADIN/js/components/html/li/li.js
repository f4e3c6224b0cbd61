/* Client part of Li: a <li> holding the text of state.value. */
window.net_dravevan_common_ui_components_html_li_Li = function () {
    var element = document.createElement('li');
    this.getElement().appendChild(element);
    this.onStateChange = function () {
        var state = this.getState();
        element.textContent = state.value == null ? '' : state.value;
    };
};
