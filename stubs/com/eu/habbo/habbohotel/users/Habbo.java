// Stand-in for the emulator.
package com.eu.habbo.habbohotel.users;

public class Habbo {}
