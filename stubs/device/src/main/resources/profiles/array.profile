# Device stand-in profile: an Array Networks APV-like load balancer (format: see cisco-ios.profile).
hostname=AN
login.banner=Array Networks APV\n
login.username=login:\ 
login.password=Password:\ 
login.failed=Login incorrect
motd=Welcome to ArrayOS
prompt.base=>
prompt.enable=#
prompt.configure=(config)#
enable.command=enable
enable.denied=Access denied
disable.command=disable
configure.command=config terminal
configure.end=end
paging.command=terminal length
page.length=24
# after a key the pager is overwritten: "--MORE--" then 11 spaces reach the client
pager=--MORE--
pager.erase=11
unknown=Unknown command "%s"
running=show running

[show version] enable
Host name : AN
System CPU : Intel(R) Xeon(R) CPU E3-1275 v6 @ 3.80GHz
System RAM : 16384 MB
System boot time : Mon Mar  1 10:12:44 2021
Model: Array APV 1600, Serial Number: 1600A2B3C4D5
Rom Version : 1.0.3
ArrayOS Rel.APV.8.6.1.11 build on Tue Jan 12 08:00:12 2021
Platform Bld Date : Tue Jan 12 07:41:10 2021
SSL HW : Cavium

[show running] enable
#Array Networks APV configuration
hostname AN
system mode single
ip address port1 192.0.2.10 255.255.255.0
ip address port2 198.51.100.10 255.255.255.0
ip route default 192.0.2.1
ip dns nameserver 192.0.2.53
ntp on
ntp server 192.0.2.123
user admin "administrator" encrypted 6e0cf9ab2c1e3b01
snmp on
snmp community private
slb real http web1 198.51.100.21 80 1000 http 3 3
slb real http web2 198.51.100.22 80 1000 http 3 3
slb real http web3 198.51.100.23 80 1000 http 3 3
slb group method web rr
slb group member web web1 1
slb group member web web2 1
slb group member web web3 1
slb virtual http vs_web 192.0.2.80 80
slb policy default vs_web web
health on
health server web1 http
health server web2 http
health server web3 http
webui on
webui port 8888
ssh on
log level warning
log host 192.0.2.200 514 udp
