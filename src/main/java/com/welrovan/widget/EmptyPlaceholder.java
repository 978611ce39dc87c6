/*
 * Empty package-private class with no fields or methods.
 */
package com.welrovan.widget;

class EmptyPlaceholder
{
}
