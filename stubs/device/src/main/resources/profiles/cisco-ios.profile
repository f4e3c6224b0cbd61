# Device stand-in profile: a Cisco IOS-like switch.
# Settings (Java properties syntax, "\ " keeps a leading/trailing space), then one block per
# command: "[command | alias]" and its output lines; "enable" after "]" = enable mode only.
# The block named by "running" is the running configuration that configure mode changes.
hostname=Switch1
ssh.identification=Cisco-1.25
login.banner=\nUser Access Verification\n
login.username=Username:\ 
login.password=Password:\ 
login.failed=% Login invalid
prompt.base=>
prompt.enable=#
prompt.configure=(config)#
prompt.section=(config-%s)#
enable.command=enable
enable.denied=% Bad secrets
disable.command=disable
configure.command=configure terminal
configure.banner=Enter configuration commands, one per line.  End with CNTL/Z.
configure.end=end
paging.command=terminal length
page.length=24
# after a key the pager is overwritten: " --More-- " then 8 spaces reach the client
pager=\ --More--\ 
pager.erase=8
unknown=% Invalid input detected at '^' marker.
sections=interface:if,line:line,router:router,vlan:vlan
running=show running-config

[show version]
Cisco IOS Software, C2960 Software (C2960-LANBASEK9-M), Version 15.0(2)SE11, RELEASE SOFTWARE (fc3)
Technical Support: http://www.cisco.com/techsupport
Compiled Sat 19-Aug-17 09:34 by prod_rel_team

ROM: Bootstrap program is C2960 boot loader
BOOTLDR: C2960 Boot Loader (C2960-HBOOT-M) Version 12.2(44)SE5, RELEASE SOFTWARE (fc1)

Switch1 uptime is 12 weeks, 3 days, 4 hours, 10 minutes
System returned to ROM by power-on
System image file is "flash:/c2960-lanbasek9-mz.150-2.SE11.bin"

cisco WS-C2960-24TT-L (PowerPC405) processor (revision B0) with 65536K bytes of memory.
Processor board ID FOC1234X5YZ
24 FastEthernet interfaces
2 Gigabit Ethernet interfaces
64K bytes of flash-simulated non-volatile configuration memory.
Base ethernet MAC Address       : 00:1A:2B:3C:4D:00
Model number                    : WS-C2960-24TT-L
System serial number            : FOC1234X5YZ

Configuration register is 0xF

[show running-config | show running-config view full] enable
Building configuration...

Current configuration : 1642 bytes
!
version 15.0
no service pad
service timestamps debug datetime msec
service timestamps log datetime msec
service password-encryption
!
hostname Switch1
!
enable secret 5 $1$mERr$hx5rVt7rPNoS4wqbXKX7m0
!
username admin privilege 15 secret 5 $1$mERr$9cTjUIEqNGurQiFU.ZeCi1
no aaa new-model
system mtu routing 1500
ip domain-name example.net
!
spanning-tree mode pvst
!
vlan internal allocation policy ascending
!
interface FastEthernet0/1
 description uplink
 switchport mode trunk
!
interface FastEthernet0/2
 switchport access vlan 10
!
interface GigabitEthernet0/1
!
interface Vlan1
 ip address 192.0.2.2 255.255.255.0
!
ip default-gateway 192.0.2.1
!
snmp-server community private RW
!
line con 0
line vty 0 4
 password 7 0822455D0A16
 login local
line vty 5 15
 login local
!
end

[show startup-config] enable
Using 1642 out of 65536 bytes
!
version 15.0
hostname Switch1
!
interface Vlan1
 ip address 192.0.2.2 255.255.255.0
!
line vty 0 4
 login local
!
end

[show vlan brief]

VLAN Name                             Status    Ports
---- -------------------------------- --------- -------------------------------
1    default                          active    Fa0/3, Fa0/4, Fa0/5, Fa0/6
10   users                            active    Fa0/2
1002 fddi-default                     act/unsup
1003 token-ring-default               act/unsup
