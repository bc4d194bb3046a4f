/*
 * Declares FilterDasboardViewPagerAdapter as a class with no members or supertype.
 */
package com.quatador.kakutor.adapter.dashboard

class FilterDasboardViewPagerAdapter
