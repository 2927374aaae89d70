/*
 * Declares an empty, package-private interface with no methods.
 */
package com.branonor.ppme.app.presenter.parent;

interface BasePresenter {
}
