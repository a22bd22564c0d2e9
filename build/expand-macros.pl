#!/usr/bin/perl
# aapt 1 knows no <macro> (aapt2, material >= 1.7): inline @macro/NAME and drop the definitions.
# usage: expand-macros.pl RESDIR...
use strict; use warnings; use File::Find;
my (%m, @files);
find(sub { push @files, $File::Find::name if /\.xml$/ }, @ARGV);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h;
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2; }
}
exit 0 unless %m;
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $s = <$h>; close $h; my $o = $s;
  $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
  for (1..10) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f"}ge; }
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
