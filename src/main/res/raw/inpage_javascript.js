// Page providers for the browser tab: window.ethereum ("ethereum") and window.__ever / window.__venom ("everscale").
// Requests go to the app as JSON-RPC 2.0 through _fenbeNiaAndroid.postMessage(provider, json); the app answers
// by evaluating __fenbenia_receive(provider, message): {id, result | error} settles that request, {method, params} is
// an event for the provider named ("everscale" for Venom, "ethereum" or another chain namespace for the EVM provider).
(function () {
    if (window.__fenbenia_receive) return;
    var pending = {}, nextId = 1;
    function Provider(name) {
        var listeners = {};
        this.request = function (args) {
            return new Promise(function (resolve, reject) {
                var id = nextId++;
                pending[id] = { resolve: resolve, reject: reject };
                _fenbeNiaAndroid.postMessage(name, JSON.stringify({ id: id, jsonrpc: "2.0", method: args.method, params: args.params }));
            });
        };
        this.on = function (event, fn) { (listeners[event] = listeners[event] || []).push(fn); return this; };
        this.removeListener = function (event, fn) {
            listeners[event] = (listeners[event] || []).filter(function (f) { return f !== fn; });
            return this;
        };
        this.emit = function (event, data) { (listeners[event] || []).forEach(function (f) { f(data); }); };
    }
    var ethereum = new Provider("ethereum"), everscale = new Provider("everscale");
    window.ethereum = ethereum;
    window.__ever = window.__venom = everscale;
    window.__fenbenia_receive = function (provider, message) {
        var m = typeof message === "string" ? JSON.parse(message) : message;
        var p = m.id != null ? pending[m.id] : null;
        if (p) {
            delete pending[m.id];
            if (m.error) p.reject(m.error); else p.resolve(m.result);
        } else if (m.method) {
            (provider === "everscale" ? everscale : ethereum).emit(m.method, m.params);
        }
    };
})();
