package com.renvatia.tumkur.network.models.customMenu

/** The side menu's items, in the server's order. */
class CustomMenu : ArrayList<CustomMenuItem>()
