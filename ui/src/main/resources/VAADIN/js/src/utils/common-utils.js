/* Client helpers called by CommonUtilsJS: clipboard copy and HTML inserted into components. */
window.CommonUtils = window.CommonUtils || (function () {

    function copy(text) {
        if (navigator.clipboard && window.isSecureContext) {
            return navigator.clipboard.writeText(text).then(function () {
                return true;
            }, function () {
                return copyWithSelection(text);
            });
        }
        return Promise.resolve(copyWithSelection(text));
    }

    function copyWithSelection(text) {
        var area = document.createElement('textarea');
        area.value = text;
        area.style.position = 'fixed';
        area.style.opacity = '0';
        document.body.appendChild(area);
        area.select();
        var copied = false;
        try {
            copied = document.execCommand('copy');
        } catch (e) {
            copied = false;
        }
        document.body.removeChild(area);
        return copied;
    }

    // the optional position argument comes before the html one
    function insert(element, args) {
        var position = args.length > 2 ? args[1] : 'beforeend';
        if (element) {
            element.insertAdjacentHTML(position, args[args.length - 1]);
        }
    }

    return {
        presetClipBoardText: function (text, elementId) {
            var element = document.getElementById(elementId);
            if (element) {
                element.setAttribute('data-clipboard-text', text);
            }
        },
        addCopyToClipboardListener: function (text, elementId, callbackName) {
            var element = document.getElementById(elementId);
            if (!element) {
                return;
            }
            element.setAttribute('data-clipboard-text', text);
            element.addEventListener('click', function () {
                copy(element.getAttribute('data-clipboard-text') || '').then(function (copied) {
                    if (callbackName && typeof window[callbackName] === 'function') {
                        window[callbackName](copied);
                    }
                });
            });
        },
        addWindowCaptionHTMLContent: function (windowId) {
            var window_ = document.getElementById(windowId);
            insert(window_ && window_.querySelector('.v-window-header'), arguments);
        },
        addHTMLContent: function (elementId) {
            insert(document.getElementById(elementId), arguments);
        }
    };
})();
