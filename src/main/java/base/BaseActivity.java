package base;

import j.h;

/**
 * Common base of the app's screens; TableControllerMusic opens its database with one.
 */
public class BaseActivity extends h {
}
