package app.routing;

import K.N.f_;

/**
 * The bend handler of the default context.
 */
class DefaultBendHandler implements f_ {
}
