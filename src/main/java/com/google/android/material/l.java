/*
 * Supplies fixed lookup data and nothing else: int constants whose values, from 0 to 66, are
 * positions, and int arrays of ids. No method ties the two together, so any pairing of a position
 * with an array lives in the code that reads them. A position picks an entry by subscript, which
 * makes each array's order part of its meaning: inserting, removing or reordering an id shifts
 * every later entry, and any position that pointed past the change then selects a different id.
 * Each int constant is a compile-time constant that javac copies into the classes reading it, so a
 * changed value reaches a caller only once that caller is recompiled. The class is abstract and
 * holds only static fields, so it is used through its name and never instantiated on its own.
 */
package com.google.android.material;

/**
 * Styleable attribute id arrays and the indices of their entries.
 */
@SuppressWarnings("ConstantCaseForConstants")
public abstract class l {

  /**
   * Each int constant from here through z7 is a position, not an id, and none exceeds 66. Names
   * are declared in sorted order, with upper-case before lower-case and the bare letter before its
   * digit forms, so neighbouring lines rarely continue one sequence. The sequences show only when
   * values are read in name order, as in the runs noted below. Two constants can hold the same
   * value, as A0 and d0 both do with 9, and they stay independent: editing one changes nothing
   * about the other.
   */
  public static final int A0 = 9;
  public static final int A1 = 3;
  public static final int A2 = 0;
  public static final int A3 = 3;
  public static final int A5 = 1;
  public static final int A6 = 10;
  /**
   * A7, B7 and C7 end the longest run. Reading the names q6 to z6, then A6 to Z6, then a7 to z7
   * and A7 to C7, values climb by one from 0 to 66, skipping only 57 and 58 (u7 is 56, v7 is 59).
   * An array subscripted with C7 needs at least 67 entries, otherwise the read throws
   * ArrayIndexOutOfBoundsException; p6 has exactly 67.
   */
  public static final int A7 = 64;
  public static final int B0 = 10;
  public static final int B1 = 4;
  public static final int B2 = 1;
  public static final int B3 = 4;
  public static final int B5 = 2;
  public static final int B6 = 11;
  public static final int B7 = 65;
  public static final int C0 = 11;
  public static final int C1 = 5;
  public static final int C2 = 2;
  public static final int C3 = 6;
  public static final int C5 = 3;
  public static final int C6 = 12;
  public static final int C7 = 66;
  public static final int D0 = 12;
  public static final int D1 = 6;
  public static final int D3 = 7;
  public static final int D5 = 4;
  public static final int D6 = 13;
  /**
   * The single upper-case letters E through P count 0 to 11 with no gap. The single lower-case
   * letters form runs of their own: l to s count 0 to 7, and v to x count 0 to 2.
   */
  public static final int E = 0;
  public static final int E0 = 13;
  public static final int E1 = 7;
  public static final int E3 = 8;
  public static final int E5 = 5;
  public static final int E6 = 14;
  public static final int E7 = 0;
  public static final int F = 1;
  public static final int F0 = 14;
  public static final int F1 = 8;
  public static final int F3 = 9;
  public static final int F5 = 6;
  public static final int F6 = 15;
  public static final int F7 = 1;
  public static final int G = 2;
  public static final int G0 = 15;
  public static final int G1 = 9;
  public static final int G5 = 7;
  public static final int G6 = 16;
  public static final int G7 = 2;
  public static final int H = 3;
  public static final int H0 = 16;
  public static final int H1 = 10;
  /**
   * H3 through Q3 count 0 to 9 with no gap.
   */
  public static final int H3 = 0;
  public static final int H5 = 8;
  public static final int H6 = 17;
  public static final int I = 4;
  public static final int I0 = 17;
  public static final int I1 = 11;
  public static final int I3 = 1;
  public static final int I5 = 9;
  public static final int I6 = 18;
  public static final int J = 5;
  public static final int J0 = 18;
  public static final int J1 = 12;
  public static final int J3 = 2;
  public static final int J5 = 10;
  public static final int J6 = 19;
  public static final int K = 6;
  public static final int K0 = 19;
  public static final int K1 = 13;
  public static final int K3 = 3;
  public static final int K5 = 11;
  public static final int K6 = 20;
  public static final int L = 7;
  public static final int L0 = 20;
  public static final int L1 = 14;
  public static final int L3 = 4;
  public static final int L4 = 0;
  public static final int L5 = 12;
  public static final int L6 = 21;
  public static final int M = 8;
  public static final int M0 = 21;
  public static final int M1 = 15;
  public static final int M3 = 5;
  public static final int M5 = 13;
  public static final int M6 = 22;
  public static final int N = 9;
  public static final int N0 = 22;
  public static final int N1 = 16;
  public static final int N3 = 6;
  public static final int N5 = 14;
  public static final int N6 = 23;
  public static final int O = 10;
  public static final int O0 = 23;
  public static final int O1 = 17;
  public static final int O3 = 7;
  public static final int O5 = 15;
  public static final int O6 = 24;
  public static final int P = 11;
  public static final int P0 = 24;
  public static final int P1 = 18;
  public static final int P3 = 8;
  public static final int P5 = 16;
  public static final int P6 = 25;
  public static final int Q0 = 25;
  public static final int Q1 = 19;
  public static final int Q3 = 9;
  public static final int Q5 = 17;
  public static final int Q6 = 26;
  public static final int R0 = 26;
  public static final int R1 = 20;
  public static final int R4 = 0;
  public static final int R5 = 18;
  public static final int R6 = 27;
  public static final int S0 = 27;
  public static final int S1 = 21;
  public static final int S5 = 19;
  public static final int S6 = 28;
  public static final int T0 = 28;
  public static final int T1 = 22;
  public static final int T3 = 0;
  public static final int T5 = 20;
  public static final int T6 = 29;
  /**
   * U through Z count 0 to 5, and the run goes on without a gap through a0 to o0, which ends at
   * 20. That run therefore covers 21 consecutive positions.
   */
  public static final int U = 0;
  public static final int U0 = 29;
  public static final int U3 = 1;
  /**
   * U4 to Z4 count 0 to 5, and the run continues through a5 to d5, ending at 9 with no gap.
   */
  public static final int U4 = 0;
  public static final int U5 = 21;
  public static final int U6 = 30;
  public static final int V = 1;
  public static final int V0 = 30;
  public static final int V1 = 0;
  public static final int V3 = 2;
  public static final int V4 = 1;
  public static final int V5 = 22;
  public static final int V6 = 31;
  public static final int W = 2;
  public static final int W0 = 31;
  public static final int W1 = 1;
  public static final int W2 = 0;
  public static final int W4 = 2;
  public static final int W5 = 23;
  public static final int W6 = 32;
  public static final int X = 3;
  public static final int X0 = 32;
  public static final int X2 = 1;
  public static final int X4 = 3;
  public static final int X5 = 24;
  public static final int X6 = 33;
  public static final int Y = 4;
  public static final int Y0 = 33;
  public static final int Y2 = 2;
  public static final int Y3 = 0;
  public static final int Y4 = 4;
  public static final int Y5 = 25;
  public static final int Y6 = 34;
  public static final int Z = 5;
  public static final int Z0 = 34;
  public static final int Z3 = 1;
  public static final int Z4 = 5;
  public static final int Z6 = 35;
  public static final int a0 = 6;
  public static final int a1 = 35;
  public static final int a3 = 0;
  public static final int a5 = 6;
  /**
   * The run a6 to m6 climbs by one up to k6 at 10, then skips 11 and 13, which puts l6 on 12 and
   * m6 on 14.
   */
  public static final int a6 = 0;
  public static final int a7 = 36;
  public static final int b0 = 7;
  public static final int b1 = 36;
  public static final int b3 = 1;
  public static final int b4 = 0;
  public static final int b5 = 7;
  public static final int b6 = 1;
  public static final int b7 = 37;
  public static final int c0 = 8;
  public static final int c1 = 37;
  public static final int c3 = 2;
  public static final int c4 = 1;
  public static final int c5 = 8;
  public static final int c6 = 2;
  public static final int c7 = 38;
  public static final int d0 = 9;
  public static final int d1 = 39;
  public static final int d3 = 3;
  public static final int d5 = 9;
  public static final int d6 = 3;
  public static final int d7 = 39;
  public static final int e0 = 10;
  public static final int e1 = 40;
  public static final int e3 = 4;
  public static final int e4 = 0;
  public static final int e6 = 4;
  public static final int e7 = 40;
  public static final int f0 = 11;
  public static final int f1 = 41;
  public static final int f3 = 5;
  public static final int f4 = 1;
  public static final int f6 = 5;
  public static final int f7 = 41;
  public static final int g0 = 12;
  public static final int g3 = 6;
  public static final int g4 = 2;
  public static final int g6 = 6;
  public static final int g7 = 42;
  public static final int h0 = 13;
  /**
   * h1 through n1 count 0 to 6 with no gap.
   */
  public static final int h1 = 0;
  public static final int h3 = 7;
  public static final int h6 = 7;
  public static final int h7 = 43;
  public static final int i0 = 14;
  public static final int i1 = 1;
  public static final int i3 = 8;
  public static final int i4 = 0;
  /**
   * i5 through p5 count 0 to 7 with no gap.
   */
  public static final int i5 = 0;
  public static final int i6 = 8;
  public static final int i7 = 44;
  public static final int j0 = 15;
  public static final int j1 = 2;
  public static final int j2 = 0;
  public static final int j3 = 9;
  public static final int j4 = 1;
  public static final int j5 = 1;
  public static final int j6 = 9;
  public static final int j7 = 45;
  public static final int k0 = 16;
  public static final int k1 = 3;
  /**
   * j2 is 0 and k2 is 2, so the run j2 to n2, which ends at 5, names no position 1.
   */
  public static final int k2 = 2;
  public static final int k3 = 10;
  public static final int k4 = 2;
  public static final int k5 = 2;
  public static final int k6 = 10;
  public static final int k7 = 46;
  /**
   * This field shares its name with the class. Java keeps type names and field names apart, so l.l
   * read from other code yields this 0.
   */
  public static final int l = 0;
  public static final int l0 = 17;
  public static final int l1 = 4;
  public static final int l2 = 3;
  public static final int l3 = 11;
  public static final int l5 = 3;
  public static final int l6 = 12;
  public static final int l7 = 47;
  public static final int m = 1;
  public static final int m0 = 18;
  public static final int m1 = 5;
  public static final int m2 = 4;
  public static final int m3 = 12;
  public static final int m5 = 4;
  public static final int m6 = 14;
  public static final int m7 = 48;
  public static final int n = 2;
  public static final int n0 = 19;
  public static final int n1 = 6;
  public static final int n2 = 5;
  public static final int n3 = 13;
  /**
   * n4 through r4 count 0 to 4 with no gap.
   */
  public static final int n4 = 0;
  public static final int n5 = 5;
  public static final int n7 = 49;
  public static final int o = 3;
  public static final int o0 = 20;
  public static final int o3 = 14;
  public static final int o4 = 1;
  public static final int o5 = 6;
  public static final int o6 = 0;
  public static final int o7 = 50;
  public static final int p = 4;
  public static final int p2 = 0;
  public static final int p3 = 15;
  public static final int p4 = 2;
  public static final int p5 = 7;
  public static final int p7 = 51;
  public static final int q = 5;
  public static final int q1 = 0;
  public static final int q2 = 1;
  public static final int q3 = 16;
  public static final int q4 = 3;
  public static final int q6 = 0;
  public static final int q7 = 52;
  public static final int r = 6;
  public static final int r1 = 1;
  /**
   * r3 is 19 although q3 is 16. The run a3 to s3 steps by one everywhere else but skips 17 and 18,
   * so no constant in it names those two positions.
   */
  public static final int r3 = 19;
  public static final int r4 = 4;
  public static final int r6 = 1;
  public static final int r7 = 53;
  public static final int s = 7;
  /**
   * s0 starts a run that continues, in name order, through t0 to z0, A0 to Z0 and a1 to f1, rising
   * from 0 to 41. It skips 2 (t0 is 1, u0 is 3) and 38 (c1 is 37, d1 is 39).
   */
  public static final int s0 = 0;
  public static final int s3 = 20;
  public static final int s6 = 2;
  public static final int s7 = 54;
  public static final int t0 = 1;
  public static final int t1 = 0;
  public static final int t2 = 0;
  public static final int t6 = 3;
  public static final int t7 = 55;
  public static final int u0 = 3;
  public static final int u1 = 1;
  public static final int u3 = 0;
  public static final int u6 = 4;
  public static final int u7 = 56;
  public static final int v = 0;
  public static final int v0 = 4;
  public static final int v1 = 2;
  public static final int v2 = 0;
  public static final int v3 = 1;
  public static final int v6 = 5;
  public static final int v7 = 59;
  public static final int w = 1;
  public static final int w0 = 5;
  public static final int w2 = 1;
  public static final int w3 = 2;
  public static final int w6 = 6;
  public static final int w7 = 60;
  public static final int x = 2;
  public static final int x0 = 6;
  /**
   * x1, y1 and z1 hold 0 to 2, and the run carries on through A1 to T1, ending at 22 with no gap.
   */
  public static final int x1 = 0;
  public static final int x6 = 7;
  public static final int x7 = 61;
  public static final int y0 = 7;
  public static final int y1 = 1;
  /**
   * y3 opens its run at 1 rather than 0. The run y3, z3, A3 to F3 also skips 5, since B3 is 4 and
   * C3 is 6.
   */
  public static final int y3 = 1;
  public static final int y6 = 8;
  public static final int y7 = 62;
  public static final int z0 = 8;
  public static final int z1 = 2;
  public static final int z3 = 2;
  /**
   * z5 is 0, and the run continues through A5 to Y5, rising by one to 25.
   */
  public static final int z5 = 0;
  public static final int z6 = 9;
  public static final int z7 = 63;
  /**
   * Unlike the int constants, every array field is created by the class's static initializer. That
   * initializer runs on the first read of any array field and builds all arrays at once; reads of
   * the int constants alone do not trigger it. a holds 29 ids in ascending order. Its positions 0
   * and 1 hold the same ids as e's, but 2130969170 sits at position 13 here and at 3 in e, so a
   * position found for one array cannot be reused on another.
   */
  public static final int[] a = new int[]{2130968701, 2130968708, 2130968709, 2130968944, 2130968945, 2130968946,
      2130968947, 2130968948, 2130968949, 2130968999, 2130969017, 2130969018, 2130969056, 2130969170, 2130969177,
      2130969185, 2130969186, 2130969193, 2130969213, 2130969234, 2130969378, 2130969541, 2130969595, 2130969602,
      2130969603, 2130969720, 2130969724, 2130969856, 2130969869};
  /**
   * A single id, so 0 is the only valid subscript. The same id also opens e2, Q2 and E4.
   */
  public static final int[] b = new int[]{16842931};
  /**
   * One id, the same one that opens q0 and sits at position 11 in both Z1 and c2.
   */
  public static final int[] c = new int[]{16843071};
  /**
   * Zero entries: its length is 0, a loop over it runs no iterations, and every subscript, 0
   * included, throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] d = new int[0];
  /**
   * Six ids, five of which also appear in a. Only 2130968881, at position 2, is absent from a.
   */
  public static final int[] e = new int[]{2130968701, 2130968708, 2130968881, 2130969170, 2130969724, 2130969869};
  public static final int[] f = new int[]{2130969079, 2130969219};
  public static final int[] g = new int[]{16842994, 2130968768, 2130968769, 2130969367, 2130969368, 2130969537,
      2130969668, 2130969676};
  /**
   * Six ids identical in value and order to s5. The two are still separate array objects, so a
   * write to an element of one leaves the other unchanged.
   */
  public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * Its second id, 16843161, is also the first id of j and the only id in t5.
   */
  public static final int[] i = new int[]{16842960, 16843161};
  public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
  /**
   * The id 2130969056 at position 3 here recurs in many arrays at other positions: 12 in a, 1 in R
   * and 9 in Z2. It is also the sole id of h2.
   */
  public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130969056, 2130969080, 2130969357,
      2130969358, 2130969710};
  public static final int[] t = new int[]{2130969704, 2130969705, 2130969707, 2130969708};
  public static final int[] u = new int[]{2130969344, 2130969345, 2130969346};
  public static final int[] y = new int[]{16843033, 2130969694, 2130969854, 2130969855};
  public static final int[] z = new int[]{16843074, 2130969845, 2130969846, 2130969847};
  public static final int[] A = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * Holds 22 ids, starting with 16842804. Z5's last four ids, 2130969145, 2130969154, 2130969766
   * and 2130969821, all occur here, at positions 16, 17, 20 and 21, while in Z5 they sit at 12 to
   * 15.
   */
  public static final int[] B = new int[]{16842804, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
      2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969060,
      2130969112, 2130969145, 2130969154, 2130969262, 2130969360, 2130969766, 2130969821};
  /**
   * Holds 127 ids, so its valid positions run from 0 to 126, well past the largest position
   * constant, 66. The ids ascend with gaps; for example, 2130968591 is absent, so position 14
   * holds 2130968590 and position 15 holds 2130968592.
   */
  public static final int[] C = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
      2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
      2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
      2130968609, 2130968610, 2130968614, 2130968671, 2130968672, 2130968673, 2130968674, 2130968693,
      2130968740, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968771, 2130968772,
      2130968829, 2130968839, 2130968894, 2130968895, 2130968896, 2130968898, 2130968899, 2130968900,
      2130968901, 2130968918, 2130968920, 2130968931, 2130968959, 2130969014, 2130969015, 2130969016,
      2130969023, 2130969028, 2130969049, 2130969050, 2130969053, 2130969054, 2130969055, 2130969185,
      2130969206, 2130969363, 2130969364, 2130969365, 2130969366, 2130969369, 2130969370, 2130969371,
      2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969567, 2130969568,
      2130969569, 2130969594, 2130969596, 2130969610, 2130969612, 2130969613, 2130969614, 2130969645,
      2130969646, 2130969647, 2130969648, 2130969686, 2130969687, 2130969732, 2130969789, 2130969791,
      2130969792, 2130969793, 2130969795, 2130969796, 2130969797, 2130969798, 2130969809, 2130969810,
      2130969871, 2130969872, 2130969874, 2130969875, 2130969912, 2130969926, 2130969927, 2130969928,
      2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935};
  public static final int[] D = new int[]{2130968702, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719,
      2130969187, 2130969188, 2130969436, 2130969548, 2130969910, 2130969911};
  public static final int[] Q = new int[]{16843065, 2130969175, 2130969214, 2130969493, 2130969658, 2130969660,
      2130969884, 2130969887, 2130969889};
  /**
   * Its last three ids, 2130969560, 2130969562 and 2130969563, sit at positions 9 to 11 here, at
   * 16 to 18 in T and at 3 to 5 in I2.
   */
  public static final int[] R = new int[]{2130968710, 2130969056, 2130969099, 2130969100, 2130969101, 2130969102,
      2130969103, 2130969178, 2130969540, 2130969560, 2130969562, 2130969563};
  public static final int[] S = new int[]{16843072, 2130969228};
  /**
   * Holds 22 ids. Positions 13 to 19 hold all seven ids of I2 in the same order, so I2's position
   * 0 matches T's position 13, an offset that holds only for that stretch. Positions 20 and 21
   * hold the same pair as a4.
   */
  public static final int[] T = new int[]{16843039, 16843040, 16843840, 2130968710, 2130968727, 2130968728,
      2130968729, 2130968730, 2130968731, 2130968733, 2130968734, 2130968735, 2130969160, 2130969383, 2130969384,
      2130969385, 2130969560, 2130969562, 2130969563, 2130969566, 2130969652, 2130969655};
  public static final int[] p0 = new int[]{2130968677};
  /**
   * Holds 13 ids. Positions 8 to 12 hold five of the first seven ids of e5 but lack 2130968952 and
   * 2130968955, so e5's positions 2 and 5 have no counterpart here.
   */
  public static final int[] q0 = new int[]{16843071, 16843072, 2130968805, 2130968806, 2130968807, 2130968809,
      2130968810, 2130968811, 2130968950, 2130968951, 2130968953, 2130968954, 2130968956};
  /**
   * Holds 42 ids. It begins with 16842804, the same first id as A, B, D7, h4 and I7.
   */
  public static final int[] r0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
      2130968832, 2130968833, 2130968837, 2130968838, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845,
      2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968855, 2130968856, 2130968857, 2130968859,
      2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130969071,
      2130969176, 2130969194, 2130969198, 2130969628, 2130969652, 2130969655, 2130969665, 2130969811,
      2130969826};
  /**
   * Holds seven ids. t3's last two ids, 2130969649 and 2130969678, are this array's positions 4
   * and 6, with 2130969677 between them here.
   */
  public static final int[] g1 = new int[]{2130968831, 2130968851, 2130968852, 2130968853, 2130969649, 2130969677,
      2130969678};
  public static final int[] o1 = new int[]{2130969215, 2130969217, 2130969218};
  public static final int[] p1 = new int[]{2130968870, 2130968873};
  public static final int[] s1 = new int[]{2130968871, 2130969424, 2130969650};
  public static final int[] w1 = new int[]{2130968885, 2130968886, 2130968887, 2130968957, 2130969082, 2130969083,
      2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969098, 2130969156, 2130969440,
      2130969635, 2130969637, 2130969711, 2130969856, 2130969858, 2130969859, 2130969866, 2130969870};
  public static final int[] U1 = new int[]{2130969272, 2130969273};
  public static final int[] X1 = new int[]{16843173, 16843551, 16844359, 2130968678, 2130969258};
  public static final int[] Y1 = new int[]{16843015, 2130968766, 2130968773, 2130968774};
  /**
   * Holds 123 ids. Z1, a2, c2 and O2 share long stretches of identical ids, but each omits some
   * that another holds, so matching ids drift apart in position. For example, 2130969293 sits at
   * position 73 here and at 76 in c2.
   */
  public static final int[] Z1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968681,
      2130968682, 2130968722, 2130968723, 2130968724, 2130968825, 2130968939, 2130968940, 2130969036, 2130969125,
      2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
      2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142,
      2130969143, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
      2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
      2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
      2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
      2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
      2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969323,
      2130969324, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
      2130969337, 2130969348, 2130969526, 2130969527, 2130969576, 2130969584, 2130969592, 2130969604,
      2130969605, 2130969606, 2130969892, 2130969894, 2130969896, 2130969917};
  /**
   * Holds 114 ids. Much of it overlaps with Z1, but it also holds 16842965 to 16842969, which Z1
   * lacks, so the two part ways from position 1 on.
   */
  public static final int[] a2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
      16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
      16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968722, 2130968723, 2130968724,
      2130968825, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968936, 2130968939,
      2130968940, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
      2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140,
      2130969141, 2130969142, 2130969143, 2130969265, 2130969274, 2130969275, 2130969276, 2130969277,
      2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
      2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
      2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
      2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
      2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
      2130969318, 2130969319, 2130969323, 2130969324, 2130969328, 2130969329, 2130969330, 2130969331,
      2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969348};
  public static final int[] b2 = new int[]{2130968942, 2130969588};
  /**
   * Matches Z1 for positions 0 to 12. At position 13 it holds 16843189 where Z1 holds 16843551,
   * and later it lacks 2130969292 and 2130969315, both of which Z1 has.
   */
  public static final int[] c2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
      16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
      16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968681, 2130968682, 2130968722, 2130968723, 2130968724, 2130968825, 2130968935, 2130968939,
      2130968940, 2130969013, 2130969036, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
      2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
      2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969274, 2130969275, 2130969276,
      2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
      2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293,
      2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
      2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
      2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318,
      2130969319, 2130969323, 2130969324, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
      2130969333, 2130969334, 2130969337, 2130969348, 2130969526, 2130969527, 2130969576, 2130969584,
      2130969592, 2130969606, 2130969894, 2130969896};
  public static final int[] d2 = new int[]{2130969257, 2130969709};
  /**
   * Begins with the same id that forms the whole of b.
   */
  public static final int[] e2 = new int[]{16842931, 2130969269, 2130969270, 2130969271, 2130969322, 2130969335,
      2130969336};
  public static final int[] f2 = new int[]{2130968691, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997,
      2130968998, 2130969000, 2130969001, 2130969002, 2130969491};
  public static final int[] g2 = new int[]{2130968687, 2130968688, 2130968720, 2130968893, 2130969041, 2130969159,
      2130969685, 2130969833};
  public static final int[] h2 = new int[]{2130969056};
  public static final int[] i2 = new int[]{2130968884, 2130969056, 2130969090, 2130969176, 2130969665, 2130969672};
  public static final int[] o2 = new int[]{2130968725, 2130968726};
  /**
   * Holds 17 ids. Its first id, 16842766, is also the first id of s4, f5 and p6 and the second of
   * t4.
   */
  public static final int[] r2 = new int[]{16842766, 2130968710, 2130968711, 2130968739, 2130969056, 2130969071,
      2130969104, 2130969105, 2130969176, 2130969189, 2130969438, 2130969601, 2130969628, 2130969652, 2130969655,
      2130969665, 2130969904};
  /**
   * A single id, the same one that opens o2.
   */
  public static final int[] s2 = new int[]{2130968725};
  public static final int[] u2 = new int[]{2130969245, 2130969361};
  public static final int[] x2 = new int[]{2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
      2130969152};
  public static final int[] y2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969144,
      2130969153, 2130969154, 2130969155, 2130969901};
  public static final int[] z2 = new int[]{16843017, 16843264, 2130969157};
  public static final int[] D2 = new int[]{16842755, 16842960, 16842961};
  /**
   * E2 is D2 without its middle id 16842960, so D2's position 2 corresponds to E2's position 1.
   */
  public static final int[] E2 = new int[]{16842755, 16842961};
  public static final int[] F2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
      16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] G2 = new int[]{16843173, 16844052};
  public static final int[] H2 = new int[]{2130968680, 2130968736, 2130968759, 2130968958, 2130968990, 2130969207,
      2130969208, 2130969209, 2130969210, 2130969558, 2130969630, 2130969631, 2130969632, 2130969919};
  public static final int[] I2 = new int[]{2130969383, 2130969384, 2130969385, 2130969560, 2130969562, 2130969563,
      2130969566};
  public static final int[] J2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
      16843558, 16843559, 16843560, 16843770, 16843840, 2130968992, 2130969158, 2130969526, 2130969528, 2130969892,
      2130969894, 2130969896};
  /**
   * K2 and M2 agree on positions 0 to 15. From 16 on, K2 holds 2130969921 to 2130969925 and M2
   * holds 2130969920 to 2130969924, so the id 2130969921 is position 16 in K2 but 17 in M2.
   */
  public static final int[] K2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968992, 2130969158, 2130969526, 2130969528, 2130969894, 2130969896,
      2130969921, 2130969922, 2130969923, 2130969924, 2130969925};
  public static final int[] L2 = new int[]{2130968992, 2130969036, 2130969158, 2130969255, 2130969528, 2130969576,
      2130969579, 2130969580, 2130969581, 2130969582, 2130969679, 2130969894};
  public static final int[] M2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968992, 2130969158, 2130969526, 2130969528, 2130969894, 2130969896,
      2130969920, 2130969921, 2130969922, 2130969923, 2130969924};
  public static final int[] N2 = new int[]{2130969158, 2130969528, 2130969529, 2130969530, 2130969550, 2130969552,
      2130969553, 2130969898, 2130969899, 2130969900, 2130969914, 2130969915, 2130969916};
  /**
   * Inside the stretch it shares with Z1 and a2, this array skips 2130969308, which both of those
   * include. Every later shared id therefore sits one place nearer to where that id was omitted.
   */
  public static final int[] O2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843701, 16843702, 2130968722, 2130968723, 2130968724, 2130968825, 2130968939, 2130968940, 2130969274,
      2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
      2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
      2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
      2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
      2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
      2130969317, 2130969318, 2130969319, 2130969323, 2130969324, 2130969328, 2130969329, 2130969330,
      2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969348, 2130969437, 2130969442,
      2130969492, 2130969496};
  public static final int[] P2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969018, 2130969026,
      2130969472, 2130969664};
  /**
   * Begins with the same id that forms the whole of b.
   */
  public static final int[] Q2 = new int[]{16842931, 16842996, 16842997, 16843137};
  public static final int[] R2 = new int[]{2130969212, 2130969216};
  public static final int[] S2 = new int[]{16843436, 16843437};
  public static final int[] T2 = new int[]{2130968703, 2130968704, 2130968705, 2130968706};
  public static final int[] U2 = new int[]{2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401};
  public static final int[] V2 = new int[]{16843296, 2130969674, 2130969675};
  /**
   * Holds 21 ids. It shares 16843191 to 16843194 with G3, at positions 1 to 4 here and 0 to 3 in
   * G3, and holds 2130968967 at position 8.
   */
  public static final int[] Z2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968710,
      2130968711, 2130968967, 2130969056, 2130969193, 2130969195, 2130969196, 2130969197, 2130969199, 2130969200,
      2130969628, 2130969652, 2130969655, 2130969712, 2130969713};
  public static final int[] t3 = new int[]{2130968830, 2130969649, 2130969678};
  public static final int[] x3 = new int[]{16843277, 2130969003, 2130969004, 2130969005, 2130969006, 2130969546,
      2130969611, 2130969937, 2130969938, 2130969939};
  public static final int[] G3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969226, 2130969238,
      2130969239, 2130969246, 2130969247, 2130969251};
  public static final int[] R3 = new int[]{16843237, 2130968808, 2130968832, 2130968834, 2130968835, 2130968836,
      2130968837, 2130969628, 2130969652, 2130969655, 2130969706, 2130969712, 2130969713};
  public static final int[] S3 = new int[]{2130968773, 2130968823, 2130969905};
  public static final int[] W3 = new int[]{2130969019, 2130969024, 2130969025, 2130969027, 2130969263};
  /**
   * X3 is S3 without 2130968823, so S3's position 2, 2130969905, is X3's position 1. That same id
   * is the only entry of w5.
   */
  public static final int[] X3 = new int[]{2130968773, 2130969905};
  /**
   * The pair 2130969652, 2130969655 also appears in T at 20, r0 at 37, Z2 at 17, R3 at 8, e5 at 7,
   * p6 at 57 and E4 at 28.
   */
  public static final int[] a4 = new int[]{2130969652, 2130969655};
  public static final int[] d4 = new int[]{16843958, 16844159, 2130969360};
  /**
   * Differs from d4 only at position 0, where it holds 16842804 instead of 16843958.
   */
  public static final int[] h4 = new int[]{16842804, 16844159, 2130969360};
  public static final int[] l4 = new int[]{2130968872, 2130969256};
  public static final int[] m4 = new int[]{2130969379, 2130969381, 2130969540, 2130969721, 2130969857};
  public static final int[] s4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] t4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
      16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968679,
      2130968943, 2130969199, 2130969200, 2130969549, 2130969659, 2130969877};
  public static final int[] u4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
      2130969600, 2130969714};
  public static final int[] v4 = new int[]{2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502};
  public static final int[] w4 = new int[]{2130968681, 2130968682, 2130969036, 2130969525, 2130969527, 2130969576,
      2130969604, 2130969605, 2130969606, 2130969894};
  public static final int[] x4 = new int[]{2130969551, 2130969554};
  public static final int[] y4 = new int[]{2130968685, 2130968991, 2130969265, 2130969503, 2130969526, 2130969666};
  public static final int[] z4 = new int[]{2130969007, 2130969266};
  public static final int[] A4 = new int[]{2130969763, 2130969764, 2130969765};
  public static final int[] B4 = new int[]{16843093, 16843097, 16843173, 2130969382, 2130969652};
  public static final int[] C4 = new int[]{2130968710, 2130969056, 2130969224, 2130969225, 2130969230, 2130969231,
      2130969235, 2130969236, 2130969237, 2130969249, 2130969250, 2130969251, 2130969261, 2130969489};
  public static final int[] D4 = new int[]{2130969169, 2130969233, 2130969490, 2130969560, 2130969566};
  /**
   * Holds 35 ids. Its first id is the one that makes up b, and 2130969056 sits at position 8.
   */
  public static final int[] E4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968744, 2130969024,
      2130969025, 2130969047, 2130969056, 2130969169, 2130969225, 2130969227, 2130969229, 2130969230, 2130969231,
      2130969232, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
      2130969248, 2130969251, 2130969252, 2130969489, 2130969652, 2130969655, 2130969715, 2130969716,
      2130969717, 2130969718, 2130969878};
  public static final int[] F4 = new int[]{2130968869, 2130969762};
  public static final int[] G4 = new int[]{2130968692, 2130969033, 2130969034, 2130969035, 2130969359, 2130969433,
      2130969441, 2130969531, 2130969544, 2130969556, 2130969629, 2130969689, 2130969690, 2130969691, 2130969692,
      2130969693, 2130969879, 2130969880, 2130969881};
  public static final int[] H4 = new int[]{16843126, 16843465, 2130969557};
  public static final int[] I4 = new int[]{2130969703};
  public static final int[] J4 = new int[]{16842972, 16843551, 2130969308, 2130969526, 2130969917};
  public static final int[] K4 = new int[]{2130969424};
  public static final int[] M4 = new int[]{2130969494, 2130969909};
  public static final int[] N4 = new int[]{2130969559, 2130969565};
  public static final int[] O4 = new int[]{16842948, 16842987, 16842993, 2130969106, 2130969107, 2130969108,
      2130969109, 2130969110, 2130969267, 2130969626, 2130969684, 2130969695};
  public static final int[] P4 = new int[]{2130969220};
  public static final int[] Q4 = new int[]{2130968732};
  public static final int[] S4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968874, 2130968934,
      2130969008, 2130969161, 2130969201, 2130969264, 2130969607, 2130969608, 2130969643, 2130969644, 2130969719,
      2130969728, 2130969918};
  /**
   * Holds ten ids that run from 2130968962 to 2130968972 without 2130968967, the id Z2 holds at
   * position 8.
   */
  public static final int[] T4 = new int[]{2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968968,
      2130968969, 2130968970, 2130968971, 2130968972};
  public static final int[] e5 = new int[]{2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
      2130968956, 2130969652, 2130969655, 2130969712, 2130969713};
  public static final int[] f5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969163,
      2130969164, 2130969259, 2130969260, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969842,
      2130969843, 2130969844, 2130969848, 2130969884, 2130969885, 2130969886, 2130969888};
  public static final int[] g5 = new int[]{2130969681, 2130969682, 2130969683};
  public static final int[] h5 = new int[]{16843039, 2130968612, 2130968683, 2130968707, 2130968710, 2130968711,
      2130969056, 2130969434};
  public static final int[] q5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969595};
  /**
   * Its second id, 2130968941, is also the first id of L7.
   */
  public static final int[] r5 = new int[]{16842960, 2130968941};
  public static final int[] s5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] t5 = new int[]{16843161};
  public static final int[] u5 = new int[]{2130969009};
  public static final int[] v5 = new int[]{16843044, 16843045, 16843074, 2130969667, 2130969688, 2130969730,
      2130969731, 2130969733, 2130969839, 2130969840, 2130969841, 2130969883, 2130969890, 2130969891};
  public static final int[] w5 = new int[]{2130969905};
  public static final int[] x5 = new int[]{16842754, 16842994, 16843087};
  /**
   * Holds 26 ids that count up from 2130969734 except that 2130969756 and 2130969758 are absent.
   * Positions 0 to 21 therefore equal id minus 2130969734, position 22 holds 2130969757, and
   * positions 23 to 25 equal id minus 2130969736; for example, position 25 holds 2130969761.
   */
  public static final int[] y5 = new int[]{2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
      2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748,
      2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969757, 2130969759,
      2130969760, 2130969761};
  public static final int[] Z5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
      16843106, 16843107, 16843108, 16843692, 16844165, 2130969145, 2130969154, 2130969766, 2130969821};
  public static final int[] n6 = new int[]{2130969816};
  /**
   * Holds 67 ids, so its valid positions run from 0 to 66, ending exactly at the largest position
   * constant.
   */
  public static final int[] p6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
      2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756,
      2130968757, 2130968758, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130969062,
      2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969072, 2130969073, 2130969074,
      2130969075, 2130969076, 2130969077, 2130969078, 2130969081, 2130969171, 2130969172, 2130969173,
      2130969174, 2130969181, 2130969182, 2130969183, 2130969184, 2130969570, 2130969571, 2130969572,
      2130969573, 2130969574, 2130969585, 2130969586, 2130969587, 2130969597, 2130969598, 2130969599,
      2130969652, 2130969655, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969725,
      2130969726, 2130969727};
  public static final int[] D7 = new int[]{16842804, 2130969069, 2130969070};
  public static final int[] H7 = new int[]{16842927, 16843072, 2130968767, 2130968882, 2130968883, 2130968944,
      2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130969378, 2130969380, 2130969435, 2130969489,
      2130969538, 2130969539, 2130969595, 2130969720, 2130969722, 2130969723, 2130969856, 2130969860, 2130969861,
      2130969862, 2130969863, 2130969864, 2130969865, 2130969867, 2130969868};
  public static final int[] I7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
      2130968710};
  /**
   * Its first eleven ids are J2's positions 1 to 11 in the same order, and its last id,
   * 2130969892, is J2's position 16.
   */
  public static final int[] J7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
      16843559, 16843560, 16843770, 16843840, 2130969892};
  public static final int[] K7 = new int[]{16842960, 2130968699, 2130968937, 2130968938, 2130969051, 2130969266,
      2130969523, 2130969576, 2130969696, 2130969893, 2130969895};
  public static final int[] L7 = new int[]{2130968941, 2130969620, 2130969621, 2130969622, 2130969623};
  public static final int[] M7 = new int[]{16842752, 16842970, 2130969561, 2130969564, 2130969831};
  public static final int[] N7 = new int[]{16842964, 2130968710, 2130968711};
  /**
   * A single id, the same one that opens Z1, a2, c2, O2 and O4.
   */
  public static final int[] O7 = new int[]{16842948};
  /**
   * Begins with 16842960, which is also the first id of r5 and the second of D2.
   */
  public static final int[] P7 = new int[]{16842960, 16842994, 16842995};

}
